/*
 * Wraps the points string of a route or step line, which is empty by default.
 */
package com.valtalia.app.models.api

class Polyline {
    var points: String = ""
}
