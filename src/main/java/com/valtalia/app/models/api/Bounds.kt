/*
 * Holds a route's northeast and southwest corners, both stored as Northeast objects.
 */
package com.valtalia.app.models.api

class Bounds {
    var northeast: Northeast = Northeast()
    var southwest: Northeast = Northeast()
}
