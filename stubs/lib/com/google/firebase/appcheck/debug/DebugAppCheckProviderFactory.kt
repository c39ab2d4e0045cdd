// Plain stand-in for Firebase App Check's debug provider factory (see FirebaseAppCheck.kt).
package com.google.firebase.appcheck.debug

class DebugAppCheckProviderFactory private constructor() {
    companion object {
        private val instance = DebugAppCheckProviderFactory()

        fun getInstance(): DebugAppCheckProviderFactory = instance
    }
}
