/*
 * Describes one leg of a route: its distance, duration, start and end addresses and locations, and
 * optional steps.
 */
package com.valtalia.app.models.api

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Leg {
    var distance:Distance = Distance()
    var duration: Distance = Distance()

    @SerializedName("end_address")
    var endAddress:String = ""

    @SerializedName("end_location")
    var endLocation:Northeast = Northeast()

    @SerializedName("start_address")
    var startAddress = ""

    @SerializedName("start_location")
    var startLocation:Northeast = Northeast()

    /**
     * Unlike the other fields, this starts as null, so readers must check it before use.
     */
    var steps:ArrayList<Step>? = null
}
