/*
 * Holds login reply data: the expiry, the token, the refresh token and a UserModel.
 */
package com.valtalia.app.models.api

import com.valtalia.app.models.UserModel

class LoginRespondModel {
    val expires: Long = 0
    val token: String = ""
    val refreshToken: String = ""
    val user = UserModel()
}
