/*
 * Handles Firebase Cloud Messaging callbacks. When an incoming message has a notification payload,
 * it posts a ReloadOrdersEvent on the default EventBus for any subscriber of that event. Both a
 * refreshed registration token (onNewToken) and a token fetched on demand (updateLocalPushToken)
 * are written into SettingsHelper.settings.pushToken and then persisted with saveSettings. These
 * two paths share that one settings field, so whichever runs last wins.
 */
package com.valtalia.app.pushes

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valtalia.app.events.ReloadOrdersEvent
import com.valtalia.app.helpers.SettingsHelper
import org.greenrobot.eventbus.EventBus

class ValtaliaPushesService : FirebaseMessagingService() {
    private val TAG: String = "ValtaliaPushesService"

    companion object{
        var shared: ValtaliaPushesService = ValtaliaPushesService()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e(TAG, "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            if (remoteMessage.data.containsKey("json")) {
                val jsonData = remoteMessage.data.getValue("json")
            }

        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            // The event carries nothing from the message. Data-only messages fall through without
            // posting anything.
            EventBus.getDefault().post(ReloadOrdersEvent())
            return
        }

        // Never reached: a notification payload has already returned above.
        remoteMessage.notification?.let {
            Log.e(TAG, "Message Notification Body: ${it.body}")
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // The field is set before saveSettings so that the save persists the new token.
        SettingsHelper.settings.pushToken = newToken
        SettingsHelper.saveSettings()
        Log.e(TAG, "New token received")
    }


    /**
     * The callback runs later, from the task's completion listener, not before this method
     * returns. It gets false when the token request fails and true once a token has been stored.
     */
    fun updateLocalPushToken(onResult: (result: Boolean) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) {
                System.out.println("--------------------------")
                System.out.println(" " + it.exception)
                System.out.println("--------------------------")
                onResult(false)
                return@addOnCompleteListener
            }

            // Get new token
            val token = it.result
            // On success the token goes through the same store-then-save order as onNewToken.
            token?.let {
                SettingsHelper.settings.pushToken = it
                SettingsHelper.saveSettings()
                System.out.println("--------------------------")
                System.out.println(" GET TOKEN")
                System.out.println("--------------------------")
                onResult(true)
            }
        }
    }
}
