/*
 * Describes one step of a leg: its distance, duration, start and end locations, an HTML
 * instruction string, its Polyline and the travel mode. SerializedName maps the snake_case keys.
 */
package com.valtalia.app.models.api

import com.google.gson.annotations.SerializedName

class Step {
    var distance: Distance = Distance()
    var duration: Distance = Distance()

    @SerializedName("end_location")
    var endLocation: Northeast = Northeast()

    @SerializedName("html_instructions")
    var htmlInstructions: String = ""

    var polyline: Polyline = Polyline()

    @SerializedName("start_location")
    var startLocation: Northeast = Northeast()

    @SerializedName("travel_mode")
    var travelMode: String = ""
}
