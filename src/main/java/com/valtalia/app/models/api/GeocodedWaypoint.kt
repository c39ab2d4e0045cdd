/*
 * Holds one geocoded waypoint's status, place id and type list, with SerializedName mapping the
 * snake_case JSON keys.
 */
package com.valtalia.app.models.api

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GeocodedWaypoint {
    @SerializedName("geocoder_status")
    var geocoderStatus: String = ""

    @SerializedName("place_id")
    var placeID: String = ""

    var types: ArrayList<String> = ArrayList()
}
