/*
 * Sets up the whole app once when the process starts. It stores itself as a static instance,
 * starts Firebase with a debug App Check provider and messaging auto-init, loads settings, and
 * registers a network observer on API 24 and above. On API 26 and above it then builds two
 * high-importance notification channels: a local one with a custom sound, lights and vibration,
 * and a silent orders one. Each channel is created only after any existing channel with the same
 * id is deleted. Other code reads the instance and the channel ids through the companion object,
 * which is filled only once onCreate has run.
 */
package com.valtalia.app

import android.annotation.TargetApi
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.debug.DebugAppCheckProviderFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.utils.NetworkUtil

class ValtaliaApplication : Application() {

    /**
     * State shared across the app; reading a lateinit field before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        var isApplicationForeground: Boolean = false
        lateinit var instance: ValtaliaApplication
            private set
        lateinit var localNotificationsChannel: String
        lateinit var orderNotificationsChannel: String
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first because the calls below reach the application context through instance.
        instance = this

        FirebaseApp.initializeApp(instance.applicationContext)

        // The App Check provider is installed right after FirebaseApp is initialised, before the
        // other Firebase calls here.
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(
            DebugAppCheckProviderFactory.getInstance()
        )
        SettingsHelper.initSettings()

        FirebaseMessaging.getInstance().isAutoInitEnabled = true;

        // On API levels below 24 no internet observer is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkUtil.registerInternetObserver()
        }

        // Both ids are set on every API level, so code that builds notifications can read them
        // even where no channel exists.
        localNotificationsChannel = getString(R.string.defaultChannel)
        orderNotificationsChannel = "ordersChannel"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
            createOrdersNotificationChannel()
        }
    }



    @TargetApi(Build.VERSION_CODES.O)
    private fun createOrdersNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val name = instance.applicationContext.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(orderNotificationsChannel, name, importance)

            // Orders channel: no sound, lights, badge or vibration, so it alerts only through its
            // high importance.
            channel.setSound(null, null)
            channel.enableLights(false)
            channel.setShowBadge(false)
            channel.setBypassDnd(true)
            channel.lightColor = Color.RED
            channel.enableVibration(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            val notificationManager = NotificationManagerCompat.from(this)

            // Android does not let an app change an existing channel's sound, lights or vibration,
            // so a channel with this id is deleted first and recreating it applies these settings;
            // this also drops any changes the user made to it.
            val notificationChannels = notificationManager.notificationChannels
            for (i in notificationChannels.indices) {
                if (notificationChannels[i].id == orderNotificationsChannel) {
                    notificationManager.deleteNotificationChannel(notificationChannels[i].id)
                }
            }

            notificationManager.createNotificationChannel(channel)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val name = getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(localNotificationsChannel, name, importance)
            val audioAtributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            channel.setSound(
                Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE
                            + "://" + instance.packageName + "/" + R.raw.popul_notification_sound
                ),
                audioAtributes
            )
            channel.enableLights(true)
            channel.setShowBadge(true)
            channel.setBypassDnd(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            // The values alternate off and on in milliseconds, starting with off: wait 100,
            // vibrate 200, wait 300, vibrate 400, and so on, 2800 ms in total.
            channel.vibrationPattern = longArrayOf(
                100,
                200,
                300,
                400,
                500,
                400,
                300,
                200,
                400
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            val notificationManager = NotificationManagerCompat.from(this)

            val notificationChannels = notificationManager.notificationChannels
            for (i in notificationChannels.indices) {
                if (notificationChannels[i].id == localNotificationsChannel) {
                    notificationManager.deleteNotificationChannel(notificationChannels[i].id)
                }
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

}
