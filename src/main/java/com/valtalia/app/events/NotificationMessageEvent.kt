package com.valtalia.app.events

/**
 * Carries the text of a transparent notification to the activity that shows it.
 */
class NotificationMessageEvent (var message : String)
