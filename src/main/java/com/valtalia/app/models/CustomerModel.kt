/*
 * Customer identity: a Long id and nullable first and last names.
 */
package com.valtalia.app.models

class CustomerModel {
    var id: Long = 0
    var firstname: String? = null
    var lastname: String? = null
}
