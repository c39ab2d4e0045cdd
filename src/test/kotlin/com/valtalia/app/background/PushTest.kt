package com.valtalia.app.background

import android.os.Bundle
import android.view.View
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.valtalia.app.AppTestBase
import com.valtalia.app.R
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.pushes.ValtaliaPushesService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubserver.State

/** Pushes. */
class PushTest : AppTestBase() {

    /** A notification push makes the main screen load the orders again from the server. */
    @Test
    fun notificationPushReloadsTheOrders() {
        synchronized(server.state()) { server.state().putOrder(1007, State.NEW, null) }
        val main = startMain("+48500000003")
        waitUntil { visibleTexts(main.binding.root).containsAll(listOf("1007", "New")) }
        assertEquals(View.GONE, main.binding.newOrdersLabel.visibility)

        // The order is paid on the server, and FCM delivers the push announcing it.
        synchronized(server.state()) { server.state().putOrder(1007, State.PAYMENT_COMPLETE, null) }
        val push = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Valtalia")
            putString("gcm.n.body", "A new order is waiting")
        }
        Robolectric.setupService(ValtaliaPushesService::class.java).onMessageReceived(RemoteMessage(push))

        // The label follows the loaded orders at once, the rows after the adapter's background diff.
        waitUntil { main.binding.newOrdersLabel.isShown && visibleTexts(main.binding.root).contains("Paid") }
        assertEquals(main.getString(R.string.new_orders_available) + " 1", main.binding.newOrdersLabel.text.toString())
        assertTrue(visibleTexts(main.binding.root).contains("Paid"))
    }

    /** A new token from FCM is kept in the settings and handed to the server when the main screen starts. */
    @Test
    fun newTokenIsKeptAndHandedToTheServer() {
        Robolectric.setupService(ValtaliaPushesService::class.java).onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", SettingsHelper.settings.pushToken)

        // Google Play services, which gives FCM its token, is not here: put the token where FCM
        // keeps the one it was given, so that FirebaseMessaging.token answers with it. FirebaseApp
        // outlives a Robolectric test, so FCM is first made to open its store again.
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        val context = FirebaseApp.getInstance().applicationContext
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        val entry = JSONObject().put("token", "fcm-token-1").put("appVersion", "$version").put("timestamp", System.currentTimeMillis())
        context.getSharedPreferences("com.google.android.gms.appid", 0).edit()
            .putString("|T|" + context.getString(R.string.gcm_defaultSenderId) + "|*", entry.toString()).commit()

        startMain("+48500000003")
        waitUntil { server.state().user(3).pushToken == "fcm-token-1" }
    }
}
