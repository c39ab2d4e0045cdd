/*
 * Holds one Location in a mutable property, as an event payload.
 */
package com.valtalia.app.events

import android.location.Location

class LocationUpdatedEvent (var location : Location)
