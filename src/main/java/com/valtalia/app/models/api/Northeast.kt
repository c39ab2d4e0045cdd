/*
 * A latitude and longitude pair, both zero until they are set.
 */
package com.valtalia.app.models.api

class Northeast {
    var lat: Double = 0.0
    var lng: Double = 0.0
}
