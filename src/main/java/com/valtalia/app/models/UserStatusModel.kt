/*
 * Lists user states, each with an integer code. Gson's SerializedName maps each code's text in
 * JSON to its constant.
 */
package com.valtalia.app.models

import com.google.gson.annotations.SerializedName

enum class UserStatusModel(val value: Int) {
    @SerializedName("0")
    free(0),
    @SerializedName("1")
    picking(1),
    @SerializedName("2")
    delivering(2),
    @SerializedName("3")
    atLocation(3),
    @SerializedName("4")
    returning(4),
    @SerializedName("5")
    offline(5),
    @SerializedName("6")
    reserved(6),
    @SerializedName("7")
    temporaryOffline(7);

    companion object {
        /**
         * Returns the constant whose value matches, so 3 gives atLocation; a code with no match
         * makes first throw NoSuchElementException.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
