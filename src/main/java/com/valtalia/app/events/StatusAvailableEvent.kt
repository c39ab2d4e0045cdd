/*
 * Declares an empty event type; only its type distinguishes it from others.
 */
package com.valtalia.app.events

class StatusAvailableEvent
