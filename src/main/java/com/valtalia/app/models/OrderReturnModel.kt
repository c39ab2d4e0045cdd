package com.valtalia.app.models

import java.util.ArrayList

/**
 * A return raised against an order, holding the refund amount, an optional list of returned order
 * item ids and status flags. processedDate and confirmedDate stay null until set, while
 * creationDate defaults to zero.
 */
class OrderReturnModel {
    var id: Int = 0
    var orderId: Int = 0
    var description: String? = null
    var internalDescription: String? = null
    var amount: Double = 0.0
    var orderItemIds: ArrayList<Int>? = null
    var fullRefund: Boolean = false
    var canceled: Boolean = false
    var processed: Boolean = false
    var processedDate: Long? = null
    var confirmed: Boolean = false
    var confirmedDate: Long? = null
    var verifyAge: Boolean = false
    var creationDate: Long = 0
}
