/*
 * Holds a nullable CourierOrderModel, so the event may carry no order.
 */
package com.valtalia.app.events

import com.valtalia.app.models.CourierOrderModel

class OrderTimerEvent (var order: CourierOrderModel?)
