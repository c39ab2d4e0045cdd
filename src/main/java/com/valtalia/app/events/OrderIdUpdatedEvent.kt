/*
 * Holds one order id as an Int in a mutable property.
 */
package com.valtalia.app.events

class OrderIdUpdatedEvent (var orderId: Int)
