/*
 * Declares an event type with no fields; only its type carries meaning.
 */
package com.valtalia.app.events

class RecheckRightsEvent
