/*
 * Open holder of app settings and session state: app id, credentials, push token and the login
 * response. It also keeps the anonymous-login flag, the current status and darkstore, a forced URL
 * flag, timestamps and the colored amounts option.
 */
package com.valtalia.app.models

import com.valtalia.app.models.api.LoginRespondModel
import com.valtalia.app.models.api.ResponseStatusModel

open class SettingsModel {
    var appId: String = ""
    var email: String = ""
    var password: String = ""
    var pushToken: String = ""
    var loginRespondModel: LoginRespondModel? = null
    var loggedAsAnonymous: Boolean = false
    var currentStatusModel: ResponseStatusModel? = null
    var currentDarkstoreModel: DarkstoreModel? = null
    var isForceDevUrl: Boolean = false
    var lastCallDate: Long = 0
    var lastLocationUpdate: Long = 0
    var coloredAmounts : Boolean = false
}
