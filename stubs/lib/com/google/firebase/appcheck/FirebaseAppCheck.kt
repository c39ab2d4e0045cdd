// Plain stand-in for Firebase App Check (a security service that cannot be had here): the
// provider factory is taken and nothing is attested.
package com.google.firebase.appcheck

import com.google.firebase.appcheck.debug.DebugAppCheckProviderFactory

class FirebaseAppCheck private constructor() {

    fun installAppCheckProviderFactory(factory: DebugAppCheckProviderFactory) {}

    companion object {
        private val instance = FirebaseAppCheck()

        fun getInstance(): FirebaseAppCheck = instance
    }
}
