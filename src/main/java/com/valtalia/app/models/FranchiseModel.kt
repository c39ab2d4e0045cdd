/*
 * A franchise with names, an id, and optional lists of its users and darkstores.
 */
package com.valtalia.app.models

import java.util.ArrayList

class FranchiseModel {
    var name: String? = null
    var legalName: String? = null
    var id = 0
    var users: ArrayList<UserModel>? = null
    var darkstores: ArrayList<DarkstoreModel>? = null
}
