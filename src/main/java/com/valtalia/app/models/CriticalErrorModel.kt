/*
 * Carries an error message together with the shouldClose and isDispoable flags.
 */
package com.valtalia.app.models

class CriticalErrorModel(var message: String, var shouldClose: Boolean, var isDispoable: Boolean) {
}
