/*
 * Error response mapped by Gson, where success and errors come from those JSON keys.
 * genErrorResponse builds one locally from a plain message string.
 */
package com.valtalia.app.models

import com.google.gson.annotations.SerializedName

class ErrorRespondModel {
    @SerializedName("success")
    var isSuccess: Boolean = false

    @SerializedName("errors")
    var errors: List<ErrorModel> = mutableListOf()

    var message: String =  ""
    var errorIsCritical : Boolean = false

    companion object {
        /**
         * Sets only isSuccess and message, leaving errors empty and errorIsCritical false.
         */
        fun genErrorResponse(errorString: String) : ErrorRespondModel {
            val errorRespondModel = ErrorRespondModel()
            errorRespondModel.isSuccess = false
            errorRespondModel.message = errorString
            return errorRespondModel
        }
    }


}
