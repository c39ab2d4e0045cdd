/*
 * Nullable runtime flags for one darkstore; DarkstoreModel treats a null address flag as false.
 */
package com.valtalia.app.models

class DarkstoreRuntimeSettingsModel {
    var isModifyStackSortOrderAllowed: Boolean? = null
    var isAddressVisibleForCourier: Boolean? = null
    var pickerStackRemovePermission: String? = null
}
