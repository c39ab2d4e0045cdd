/*
 * Holds a user's status reply: ids, status, position, lock data, current order, roles and feature
 * flags. SerializedName maps the JSON key spellings.
 */
package com.valtalia.app.models.api

import com.google.gson.annotations.SerializedName
import com.valtalia.app.models.UserStatusModel

import java.util.ArrayList

class ResponseStatusModel {
    @SerializedName("userId")
    var userID: Int = 0

    @SerializedName("darkstoreId")
    var darkstoreID: Int = 0

    var orderStackingEnabled: Int? = null
    /**
     * Starts as offline, so that is the status unless a value replaces it.
     */
    var status = UserStatusModel.offline
    var latitude: Double? = null
    var longitude: Double? = null

    @SerializedName("lockUserId")
    var lockUserID: Int? = null
    var lockedUntil: Int? = null

    @SerializedName("currentOrderId")
    var currentOrderID: Int? = null
    var roles: ArrayList<String>? = null
    /**
     * Rebuilt on each read by joining roles with no separator, so a and b give ab. Null roles give
     * an empty string, and assigned values are never read.
     */
    var rolesString: String = ""
        get() {
            return if (roles != null) {
                roles!!.joinToString("")
            } else {
                ""
            }
        }

    var courierSplitEnabled: Boolean = false
}
