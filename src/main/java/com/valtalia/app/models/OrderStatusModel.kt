/*
 * Order states that Gson reads and writes through their SerializedName strings. Each constant also
 * carries that same string as value, so code needing the raw text uses value rather than the
 * Kotlin constant name, which differs in case, for example pendingPayment against PendingPayment.
 */
package com.valtalia.app.models

import com.google.gson.annotations.SerializedName

enum class OrderStatusModel(val value: String) {
    @SerializedName("New")
    new_("New"),

    @SerializedName("PendingPayment")
    pendingPayment("PendingPayment"),

    @SerializedName("PaymentComplete")
    paymentComplete("PaymentComplete"),

    @SerializedName("CourierAccepted")
    courierAccepted("CourierAccepted"),

    @SerializedName("CourierPicking")
    courierPicking("CourierPicking"),

    @SerializedName("PickingCompleted")
    pickingCompleted("PickingCompleted"),

    @SerializedName("CourierTracking")
    courierTracking("CourierTracking"),

    @SerializedName("CourierAtLocation")
    courierAtLocation("CourierAtLocation"),

    @SerializedName("CourierCompleted")
    courierCompleted("CourierCompleted"),

    @SerializedName("Completed")
    completed("Completed"),

    @SerializedName("CourierRejected")
    courierRejected("CourierRejected"),

    @SerializedName("PaymentRejected")
    paymentRejected("PaymentRejected"),

    @SerializedName("Canceled")
    canceled("Canceled"),

    /**
     * Has no SerializedName, so Gson matches this constant by its name, waiting, not by its value,
     * Waiting.
     */
    waiting("Waiting")
}
