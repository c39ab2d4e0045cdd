/*
 * Thin Gson wrappers: toJson falls back to "{}" on any exception, while fromJson lets Gson's
 * exceptions reach the caller.
 */
package com.valtalia.app.helpers

import com.google.gson.Gson

class JsonHelper {

    companion object {
        fun <T> toJson(inClass: T): String {
            val gson = Gson()
            try {
                return gson.toJson(inClass)
            } catch (e: Exception) {
                return "{}";
            }
        }

        inline fun <reified T : Any> fromJson(inString: String): T {
            val gson = Gson()
            return gson.fromJson(inString, T::class.java)
        }
    }

}
