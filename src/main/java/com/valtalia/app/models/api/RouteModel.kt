package com.valtalia.app.models.api

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RouteModel {
    var bounds: Bounds = Bounds()
    var copyrights: String = ""

    /**
     * Empty by default, never null; check the size before taking the first leg.
     */
    var legs: ArrayList<Leg> = ArrayList()

    @SerializedName("overview_polyline")
    var overviewPolyline: Polyline = Polyline()

    var summary: String = ""
    var warnings: ArrayList<String> = ArrayList()
}
