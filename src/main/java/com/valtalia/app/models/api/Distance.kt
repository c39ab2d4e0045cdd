/*
 * Pairs a numeric value with its display text; Leg and Step also use it for duration.
 */
package com.valtalia.app.models.api

class Distance {
    var value: Int = 0
    var text: String = ""
}
