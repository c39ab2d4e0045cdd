/*
 * Models a delivery order for pickers, couriers and split couriers, deriving display values from
 * stored fields and from the shared SettingsHelper state. placementOrder combines the
 * current-order id, status, VIP flag, stack position and id into one sort key. The openable flags
 * test the integer part of that key against per-role lists, and orderColor combines those flags
 * with acceptDate and the current order id. The timer and address getters rebuild their text on
 * every read, so results follow the clock and the current settings.
 */
package com.valtalia.app.models

import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.helpers.SettingsHelper
import java.util.ArrayList

class CourierOrderModel() {

    var id: Int = 0

    var date: Long = 0

    var color: String? = null

    var verifyAge: Boolean? = false

    var thermalBag: Boolean? = false

    var comment: String? = null

    var typedComment: String? = null

    var isLongDistance: Boolean? = null

    var address: AddressModel = AddressModel()

    var customer: CustomerModel? = null

    var courier: CustomerModel? = null

    var deliveryDistance: Int = 0

    var deliveryTimes: DeliveryTimesModel? = null

    var isOpenableForCourier: Boolean = false
    get() {
        // toInt drops the fraction, so 7.94 becomes 7; accepted values are the current order
        // (100), statuses 2 to 10 and their VIP forms 82 to 90, while new/waiting (1) and rejected
        // or canceled (11 to 13) are excluded.
        return arrayListOf(100, 82, 83, 84, 85, 86, 87, 88, 89, 90, 2, 3, 4, 5, 6, 7, 8, 9, 10)
                .contains(placementOrder.toInt())
    }

    var isOpenableForPicker: Boolean = false
    get() {
        // Pickers see the current order, pending payment, payment complete and picking, each in
        // normal and VIP form.
        val pickerCanView = arrayListOf(100, 82, 83, 85, 3, 5, 2).contains(placementOrder.toInt())

        // Orders being picked are only openable when they are the picker's current order
        if (placementOrder.toInt() == 5 || placementOrder.toInt() == 85) {

            return id == SettingsHelper.settings.currentStatusModel?.currentOrderID
        }

        return pickerCanView
    }

    var isOpenableForSplitCourier: Boolean = false
        get() {
            // Split couriers see the current order and every status from picking completed onward,
            // in normal and VIP form.
            return arrayListOf(100, 86, 87, 88, 89, 90, 6, 7, 8, 9, 10).contains(placementOrder.toInt())
        }

    var timerOrder: Double = 0.00
            get() {
            // For any non-negative id the result stays between 0 and 0.01 and shrinks as id grows,
            // e.g. id 990000 gives 0.01 - 0.01/10000 = 0.009999.
            return 0.01 - (id.toDouble() / 99000000) / 10000
        }

    var isAccepted: Boolean = false
    get() {
        // An order counts as accepted exactly when acceptDate is set.
        if (acceptDate != null) {
            return true
        }else {
            return false
        }
    }

    var placementOrder: Double = 0.00
        get() {
            //Current order first
            if (SettingsHelper.settings.currentStatusModel != null &&
                    id == SettingsHelper.settings.currentStatusModel?.currentOrderID) {
                // The current order returns 100 before status is read, which is above any
                // status-based key (at most 90 + 0.95 + 0.01).
                return 100.00
            }

            // Base values: 1 for new/waiting, 2 to 10 along the delivery flow with 80 added when
            // isVip is true, 11 to 13 for rejected or canceled with no VIP form, and 0 for a null
            // status.
            var ret: Double = 0.00
            when (status) {

                OrderStatusModel.new_, OrderStatusModel.waiting -> ret = 1.00

                OrderStatusModel.pendingPayment -> ret = if (isVip == true) 82.00 else 2.00
                OrderStatusModel.paymentComplete -> ret = if (isVip == true) 83.00 else 3.00
                OrderStatusModel.courierAccepted -> ret = if (isVip == true) 84.00 else 4.00
                OrderStatusModel.courierPicking -> ret = if (isVip == true) 85.00 else 5.00
                OrderStatusModel.pickingCompleted -> {
                    // Both branches assign the same value, so the user's role does not change this
                    // status's key.
                    if (SettingsHelper.isUserPicker) {
                        ret = if (isVip == true) 86.00 else 6.00
                    } else {
                        ret = if (isVip == true) 86.00 else 6.00
                    }
                }

                OrderStatusModel.courierTracking -> {
                    ret = if (isVip == true) 87.00 else 7.00
                }

                OrderStatusModel.courierAtLocation -> {
                    ret = if (isVip == true) 88.00 else 8.00
                }

                OrderStatusModel.courierCompleted -> ret = if (isVip == true) 89.00 else 9.00

                OrderStatusModel.completed -> ret = if (isVip == true) 90.00 else 10.00

                OrderStatusModel.courierRejected -> ret = 11.00

                OrderStatusModel.paymentRejected -> ret = 12.00

                OrderStatusModel.canceled -> ret = 13.00

                null -> {}
            }

            // Adds a fraction that falls as the stack position rises: position 0 adds 0.95 and
            // position 3 adds 0.92; e.g. non-VIP tracking at position 2 with id 990000 gives 7 +
            // 0.93 + 0.009999 = 7.939999, and toInt still yields 7.
            if (orderStackSortOrder != null && orderStackSortOrder!! >= 0) {
                ret += (0.95 - orderStackSortOrder!!.toDouble()/100)
            }

            ret += timerOrder

            return ret
        }

    var darkstore: DarkstoreModel = DarkstoreModel()

    var isPinShowed: Boolean = false
    get() {

        return false
    }

    /**
     * A non-null value marks the order as accepted and feeds isAccepted and orderColor.
     */
    var acceptDate: Long? = null

    var estimateDeliveryText: String = ""
    get() {
        // 1534 gives "1.53 km" and 850 gives "850 m"; String.format uses the default locale, so
        // the decimal mark may be a comma.
        return if (deliveryDistance >= 1000)
            String.format("%.2f", deliveryDistance.toDouble() / 1000) + " km"
        else
            "${deliveryDistance} m"
    }

    var timerValue: String = ""
    get() {
        return if (courierTimerStartDate != null) {
            // Whole seconds since the start time in milliseconds; 3725 s shows "01:02:05" and 125
            // s shows "02:05", and hours keep counting past 24.
            val elapsedSeconds = System.currentTimeMillis() / 1000 - (courierTimerStartDate!! / 1000)
            val hours = (elapsedSeconds / 3600).toInt()
            val minutes = ((elapsedSeconds / 60) % 60).toInt()
            val seconds = (elapsedSeconds % 60).toInt()

            if (hours > 0)
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            else
                String.format("%02d:%02d", minutes, seconds)
        } else ""
    }

    var timerSplitValue: String = ""
        get() {
            return if (courierTimerStartDate != null) {
                // Same computation and format as timerValue.
                val elapsedSeconds = System.currentTimeMillis() / 1000 - (courierTimerStartDate!! / 1000)
                val hours = (elapsedSeconds / 3600).toInt()
                val minutes = ((elapsedSeconds / 60) % 60).toInt()
                val seconds = (elapsedSeconds % 60).toInt()

                if (hours > 0)
                    String.format("%02d:%02d:%02d", hours, minutes, seconds)
                else
                    String.format("%02d:%02d", minutes, seconds)
            } else ""
        }

    var items: ArrayList<OrderItemModel>? = null

    var status: OrderStatusModel? = null

    /**
     * Only true adds 80 to the status base in placementOrder, so null and false sort the same.
     */
    var isVip: Boolean? = null

    var isEditMode: Boolean? = null

    var isOpened: Boolean? = null

    var currentStackColorId: Int? = null

    var stackId: Int? = null

    var isStartStack: Boolean? = false

    var isEndStack: Boolean? = false

    var isAwaitingStack: Boolean? = false

    var zoneNumber: String? = null

    var isCombinedWithVip: Boolean? = false

    var shouldAwaitVip: Boolean? = false

    var darkstorePickingZone: DarkstorePickingZoneModel? = null

    /**
     * placementOrder reads this only when it is non-null and not negative.
     */
    var orderStackSortOrder: Int? = null

    var isSelected: Boolean? = null

    /**
     * Epoch milliseconds, compared against System.currentTimeMillis by both timer getters.
     */
    var courierTimerStartDate: Long? = null

    var silentDelivery: Boolean = false

    var addressString: String = ""
        get() {
            var comments = ""
            // The delivery-instructions block is appended only when the address has non-empty
            // comments.
            if (address.comments != null && address.comments!!.isNotEmpty()) {
                comments = "\n\n${ValtaliaApplication.instance.getString(R.string.delivery_instructions)}:\n${address.comments}"
            }
            // A missing floor or door number prints as empty after its label.
            return "${address.city}, ${address.street} ${address.streetNo}\n" +
                    "${ValtaliaApplication.instance.getString(R.string.floor)}: ${address.floor ?: ""}" +
                    "  ${ValtaliaApplication.instance.getString(R.string.staircase)}: ${address.doorNo ?: ""}" +
                    comments
        }

    var addressStringShort: String = ""
        get() {
            return "${address.city}, ${address.street}, ${address.streetNo}"
        }

    var addressStringForNavigation: String = ""
        get() {
            return "${address.city} ${address.street} ${address.streetNo}"
        }

    var orderColor: Int = R.color.order_orange
        get() {
            // This check comes first, so an accepted order the user's role cannot open turns grey
            // even if it is the current order.
            if (acceptDate != null && (SettingsHelper.isUserPicker && !isOpenableForPicker ||
                            SettingsHelper.isUserSplitCourier && !isOpenableForSplitCourier ||
                            SettingsHelper.isUserCourier && !isOpenableForCourier)) {
                return R.color.order_grey
            }
            // Accepted orders that wait in a stack, or wait for a VIP order they are not combined
            // with, are grey.
            if (acceptDate != null && (isAwaitingStack == true || (shouldAwaitVip == true && isCombinedWithVip == false))) {
                return R.color.order_grey
            } else if (acceptDate != null && id == SettingsHelper.settings.currentStatusModel?.currentOrderID) {
                return R.color.order_yellow
            } else if ((SettingsHelper.isUserPicker && !isOpenableForPicker ||
                    SettingsHelper.isUserSplitCourier && !isOpenableForSplitCourier ||
                    SettingsHelper.isUserCourier && !isOpenableForCourier)) {
                // Orders that are not accepted are also grey when the user's role cannot open
                // them.
                return R.color.order_grey
            } else {
                // The user's own stacked order that has finished picking is yellow; everything
                // else stays orange.
                if (stackId != null && courier?.id == SettingsHelper.settings.loginRespondModel?.user?.id
                        && status == OrderStatusModel.pickingCompleted) {
                    return R.color.order_yellow
                }
                return R.color.order_orange
            }
        }
}
