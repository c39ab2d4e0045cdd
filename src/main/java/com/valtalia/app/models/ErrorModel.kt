/*
 * One error entry holding a message and a code, both non-null strings.
 */
package com.valtalia.app.models

class ErrorModel(var message: String, var code: String)
