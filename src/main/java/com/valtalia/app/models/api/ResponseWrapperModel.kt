/*
 * Wraps an API reply: the payload from the value key, a success flag, and an error list that
 * errorString turns into text.
 */
package com.valtalia.app.models.api

import com.google.gson.annotations.SerializedName
import com.valtalia.app.models.ErrorModel

import java.util.ArrayList

class ResponseWrapperModel<T> {
    @SerializedName("value")
    var response: T? = null

    var success: Boolean = false

    @SerializedName("errors")
    var errors: List<ErrorModel> = ArrayList()

    val errorString: String
        get() {
            // An empty list yields the fixed text. Otherwise each message gets a leading newline,
            // so messages a and b give a newline, a, a newline, then b.
            if (errors.size == 0) return "unknown error"

            var errorString = ""
            errors.forEach { error ->
                errorString += "\n" + error.message
            }

            return errorString
        }
}
