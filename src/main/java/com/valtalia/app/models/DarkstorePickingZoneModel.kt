/*
 * A darkstore picking zone, as getPickingZones returns it; status defaults to empty.
 */
package com.valtalia.app.models

class DarkstorePickingZoneModel {
    var id: Int = 0
    var name: String? = null
    var color: String? = null
    var status: String = ""
}
