/*
 * Decides where the splash screen leads by first checking the server's minimum supported Android
 * version, then, if that passes and a user is logged in, refreshing the session with the stored
 * refresh token and opening the main screen. In every other handled case it opens the auth screen
 * after a delay. checkSupportedVersions leads into checkLoginStatus, which ends in successAction
 * or scheduleLogin. Navigation uses the activity kept by the base class and always runs on its UI
 * thread. timerCheck holds the one pending auth navigation.
 */
package com.valtalia.app.viewModels

import com.valtalia.app.acitivities.AuthActivity
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.databinding.ActivitySplashBinding
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.WebHelper
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class SplashViewModel(binding: ActivitySplashBinding): BaseViewModel() {
    var binding: WeakReference<ActivitySplashBinding> = WeakReference(binding)
    var timerCheck: Timer? = null

    init {
        setActivity(binding.root.context)
    }

    fun checkLoginStatus() {
        // A logged-in user with no stored refresh token skips the let block entirely, so no
        // navigation is started from here.
        when (SettingsHelper.isLoggedIn) {
            true -> {
                getDataLoading().value = true
                SettingsHelper.settings.loginRespondModel?.refreshToken?.let {
                    WebHelper.shared.login(it) { resultType, model, message ->
                        getDataLoading().postValue(false)
                        when (resultType) {
                            WebHelper.ResultType.success -> {
                                SettingsHelper.settings.loginRespondModel = model
                                SettingsHelper.saveSettings()

                                // The refresh delay is the expiry minus 25 and is used only when
                                // above 10; for example, expires 3600 gives 3575, while expires 30
                                // gives 5 and starts no timer.
                                val diff = (SettingsHelper.settings.loginRespondModel?.expires)?.minus(25)
                                if (diff != null && diff > 10) {
                                    WebHelper.shared.startSessionRefreshTimer(diff)
                                }

                                successAction()
                            }
                            // A failed refresh falls back to the auth screen instead of leaving
                            // the user on the splash screen.
                            WebHelper.ResultType.error -> {
                                getDataLoading().value = false
                                scheduleLogin()
                            }
                            else -> {}
                        }
                    }
                }
            }
            false -> scheduleLogin()
        }
    }

    fun scheduleLogin() {
        // Cancelling the earlier timer first means that repeated calls leave only one pending
        // navigation.
        if (timerCheck != null) {
            timerCheck?.cancel()
        }

        timerCheck = Timer()
        // Opens the auth screen on the first tick, then stops the timer
        timerCheck?.schedule(
            object : TimerTask() {
                // Although the timer repeats every 2000 ms, it cancels itself on the first tick,
                // so navigation fires once after about two seconds; if the activity is gone,
                // nothing opens but the timer still stops.
                override fun run() {
                    activity?.get()?.let { currentActivity ->
                        currentActivity.runOnUiThread {
                            currentActivity.navigateWithNewTop(AuthActivity::class.java)
                            currentActivity.finish()
                        }
                    }

                    if (timerCheck != null) {
                        timerCheck?.cancel()
                    }
                }
            }, 2000L, 2000L)
    }

    fun checkSupportedVersions() {
        WebHelper.shared.getSupportedVersions { result, messages, error ->
            getDataLoading().postValue(false)
            when (result) {
                WebHelper.ResultType.success -> {
                    // A null or empty list, or one without an Android entry, imposes no
                    // restriction and goes straight to the login check.
                    if (messages == null || messages.size <= 0) {
                        checkLoginStatus()
                    } else {
                        // The platform is matched case-insensitively, and only the first Android
                        // entry counts.
                        val message = messages.firstOrNull { it.platform.lowercase() == "android" }
                        if (message == null) {
                            checkLoginStatus()
                        } else {
                            // Compares the versions part by part as numbers; a missing part counts as 0.
                            val required = message.minVersion.split(".").map { part -> part.toIntOrNull() ?: 0 }
                            val own = "1.9.13".split(".").map { part -> part.toInt() }
                            // Example: a required "2.0" against own 1.9.13 becomes [2,0,0] minus
                            // [1,9,13], and the first nonzero difference is 1, so the version is
                            // not supported; a required "1.9" gives -13 and passes.
                            val difference = (0 until maxOf(required.size, own.size))
                                .map { i -> required.getOrElse(i) { 0 } - own.getOrElse(i) { 0 } }
                                .firstOrNull { it != 0 } ?: 0
                            if (difference <= 0) {
                                checkLoginStatus()
                            } else {
                                notSupportedVersion()
                            }
                        }
                    }
                }
                // On error nothing navigates, so the splash screen stays as it is.
                WebHelper.ResultType.error -> {
                    getDataLoading().value = false
                }
                else -> {}
            }
        }
    }

    fun notSupportedVersion() {
        // Sets the flag before navigating, so the user is sent to the auth screen rather than the
        // main screen.
        SettingsHelper.versionIsNotSupported = true
        scheduleLogin()
    }

    fun successAction() {
        activity?.get()?.let { currentActivity ->
            currentActivity.runOnUiThread {
                // Finishing after opening the main screen removes the splash screen from the back
                // stack.
                currentActivity.navigateWithNewTop(MainActivity::class.java)
                currentActivity.finish()
            }
        }
    }
}
