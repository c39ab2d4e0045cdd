/*
 * Holds a darkstore's id, name, address and nullable flags, and derives non-null booleans from
 * them. A missing flag, or missing runtime settings, reads as false, so callers never handle null
 * here.
 */
package com.valtalia.app.models

class DarkstoreModel {
    var id: Int = 0
    var name: String? = null
    var address: AddressModel? = AddressModel()
    var isVirtualSplitEnabled: Boolean? = null
    var isVirtSplitEnabled = false
        get() {
            // Reads isVirtualSplitEnabled rather than the backing field, so a null value yields
            // false.
            return isVirtualSplitEnabled ?: false
        }
        set(virtualSplitEnabled) {
            field = virtualSplitEnabled
        }

    var courierSplitEnabled: Boolean? = null
    var darkstoreRuntimeSettigs: DarkstoreRuntimeSettingsModel? = null

    var isAddressVisible = false
        get() {
            // Checks the settings object first, then its flag. For example, settings present with
            // isAddressVisibleForCourier null returns false.
            if (this.darkstoreRuntimeSettigs == null) {
                return false
            } else if (this.darkstoreRuntimeSettigs!!.isAddressVisibleForCourier == null) {
                return false
            }
            return this.darkstoreRuntimeSettigs!!.isAddressVisibleForCourier!!
        }
        set(isAddressVisible) {
            field = isAddressVisible
        }
}
