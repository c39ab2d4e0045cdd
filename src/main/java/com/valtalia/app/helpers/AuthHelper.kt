/*
 * Produces an authorization header for an OkHttp request by filling AuthHeaderModel with the
 * configured key and secret, the request's method and full URL, a random UUID nonce and the
 * current Unix time in seconds.
 */
package com.valtalia.app.helpers

import com.valtalia.app.constants.Constants
import java.util.UUID
import okhttp3.Request

class AuthHelper {

    fun authorizationSign(request: Request): String {
        val model = AuthHeaderModel(
            Constants.appKey,
            Constants.appSecret,
            request.method,
            request.url.toString(),
            UUID.randomUUID().toString(),
            System.currentTimeMillis() / 1000
        )
        return model.authorizationHeader
    }

    companion object {
        var shared = AuthHelper()
    }
}
