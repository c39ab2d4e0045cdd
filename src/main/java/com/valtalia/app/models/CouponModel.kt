/*
 * Mutable coupon record whose fields default to zero, false or null until assigned.
 */
package com.valtalia.app.models

class CouponModel {

    var id: Int = 0
    var name: String? = null
    var fixedDiscount: Double = 0.toDouble()
    var percentDiscount: Double = 0.toDouble()
    var validTill: String? = null
    var freeShipping: Boolean = false
    /**
     * A nullable Boolean, so unset stays distinct from false.
     */
    var valid: Boolean? = null
    var referal: Boolean = false
    var gift: Boolean = false
}
