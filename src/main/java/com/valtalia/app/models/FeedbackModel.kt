/*
 * Feedback for one order: two integer rates, a Long rate and optional text.
 */
package com.valtalia.app.models

class FeedbackModel {
    var orderId: Int = 0
    var courierRate = 0
    var productRate = 0
    var productTimeRate: Long = 0
    var info: String? = null
}
