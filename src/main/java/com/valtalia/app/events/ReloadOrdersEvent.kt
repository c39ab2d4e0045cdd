/*
 * Declares a field-free event type; receivers can act on its type alone.
 */
package com.valtalia.app.events

class ReloadOrdersEvent
