/*
 * Holds a stack entry's id, stack id, count and a selection flag that the constructor can preset.
 */
package com.valtalia.app.models

class StackModel {
    var stackId:Int
    var id:Int
    var count:Int

    constructor(id:Int, stackId:Int, count:Int, isSelected:Boolean = false) {
        this.id = id
        this.count = count
        this.stackId = stackId
        this.isSelected = isSelected
    }

    var isSelected:Boolean = false
}
