/*
 * Signup data; implementing Serializable lets it pass whole through Java serialization.
 */
package com.valtalia.app.models

import java.io.Serializable

class RegistrationModel(var phone: String, var code: String, var consent: Boolean, var email: String, var lastName: String,
                        var firstName: String) : Serializable
