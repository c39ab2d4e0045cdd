/*
 * Where an item sits for picking: shelf, level with a color string, and a path value.
 */
package com.valtalia.app.models

class PickInfoModel {
    var shelf: Int = 0
    var level: Int = 0
    var levelColor: String? = null
    var path: Long = 0
}
