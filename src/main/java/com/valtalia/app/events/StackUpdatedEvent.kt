/*
 * Declares an event type without data; its arrival is the whole message.
 */
package com.valtalia.app.events

class StackUpdatedEvent
