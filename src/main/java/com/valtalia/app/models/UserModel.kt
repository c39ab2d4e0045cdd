/*
 * Holds a user's contact fields, roles and franchises. Outside code can only read id, newsletter
 * and sendInfo because their setters are private.
 */
package com.valtalia.app.models

import java.util.ArrayList

class UserModel {
    val email = ""
    var roles:List<String> = ArrayList()
    val firstname = ""
    val lastname = ""
    val phone = ""
    var id:Long = 0
        private set
    var newsletter = false
        private set
    var sendInfo = false
        private set
    val franchises:List<Any> = ArrayList()
}
