/*
 * Builds an HMAC-SHA256 request signature and wraps it into an authorization header value. Both
 * properties are recomputed from the constructor fields on every read, so changing a field changes
 * the next header. authorizationHeader reads signatureHash, which parses requestUri as a URL and
 * Base64-decodes appSecret.
 */
package com.valtalia.app.helpers

import android.util.Base64
import android.util.Log
import java.net.URL
import java.net.URLEncoder
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AuthHeaderModel(var appKey: String, var appSecret: String, var requestMethod: String, var requestUri: String, var nonce: String, var epochTimestamp: Long) {

    // HMAC-SHA256 over key, method, host, encoded path, timestamp and nonce, keyed with the Base64-decoded secret
    var signatureHash: String = ""
        get() {
            val requestMethod = requestMethod.lowercase()
            val requestUri = URL(requestUri)
            val requestDomain = requestUri.host.lowercase()
            // The path is lowercased before and after encoding, so percent escapes also end up
            // lowercase, e.g. "/a/b" becomes "%2fa%2fb".
            val requestPath = URLEncoder.encode(requestUri.path.lowercase(), "utf-8").lowercase()
            val keyBytes = Base64.decode(appSecret, Base64.DEFAULT)
            // The seconds timestamp joins the string as decimal digits with no separators between
            // any parts.
            val stringForSign = appKey + requestMethod + requestDomain + requestPath + epochTimestamp + nonce
            Log.d("DATA STRING", stringForSign)
            val dataBytes = stringForSign.toByteArray()
            val sha256_HMAC = Mac.getInstance("HmacSHA256")
            val secret_key = SecretKeySpec(keyBytes, "HmacSHA256")
            sha256_HMAC.init(secret_key)
            val signatureBytes = sha256_HMAC.doFinal(dataBytes)
            val signatureBase = Base64.encodeToString(signatureBytes, Base64.DEFAULT)
            // Base64.DEFAULT ends the output with a newline, which trim drops.
            return signatureBase.trim()
        }

    var authorizationHeader: String = ""
        get() {
            val tempHeaderString = "$appKey:$signatureHash:$nonce:$epochTimestamp"
            val data = tempHeaderString.toByteArray(charset("UTF-8"))
            // DEFAULT wraps long output every 76 characters, so all line breaks are stripped to
            // keep the header on one line.
            val base64 = Base64.encodeToString(data, Base64.DEFAULT).replace("(\\r|\\n|\\r\\n)+".toRegex(), "")
            return "amx $base64"
        }

}
