/*
 * Roots the routes response: the waypoints, a list of RouteModel entries and a status string, each
 * empty by default.
 */
package com.valtalia.app.models.api

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GoogleMapsRoutesModel {
    @SerializedName("geocoded_waypoints")
    var geocodedWaypoints: ArrayList<GeocodedWaypoint> = ArrayList()

    var routes: ArrayList<RouteModel> = ArrayList()

    var status: String = ""
}
