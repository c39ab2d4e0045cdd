package com.valtalia.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.helpers.WebHelperBase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/**
 * Every test gets a fresh stub server on a free port, and the app's WebHelper is pointed at it.
 * Answers are posted to the main looper, so tests wait with [waitUntil], which keeps it running.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var server: StubServer
    private val mains = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun startServer() {
        server = StubServer.start(0)
        WebHelperBase.baseUrl = server.url()
        WebHelper.shared.initService()
    }

    @After
    fun stopServer() {
        // A main screen's reload timer and event subscriptions would reach into the next test.
        mains.forEach {
            it.get().viewModel.reloadOrdersTimer?.cancel()
            runCatching { it.pause().stop().destroy() }
        }
        // An answer still on its way would be posted into the next test: wait until every call has
        // ended and its posted callback has run.
        waitUntil { webCallsRunning() == 0 && shadowOf(Looper.getMainLooper()).isIdle }
        WebHelper.shared.stopSessionRefreshTimer()
        server.stop()
    }

    private fun webCallsRunning(): Int {
        val client = WebHelperBase::class.java.getDeclaredField("okhttp").apply { isAccessible = true }
        return (client.get(WebHelper.shared) as OkHttpClient).dispatcher.runningCallsCount()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitUntil(timeoutMs: Long = 8000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** Signs the user with this phone in by SMS code, and stores the login as the code screen does. */
    fun signIn(phone: String) {
        var done = false
        WebHelper.shared.phoneCode(phone) { _, _, _ -> done = true }
        waitUntil { done }
        done = false
        WebHelper.shared.loginWithCode(server.lastSmsCode(phone), phone) { _, respond, _ ->
            SettingsHelper.settings.loginRespondModel = respond
            SettingsHelper.saveSettings()
            done = true
        }
        waitUntil { done }
    }

    /** Signs the user in and opens the main screen, as the splash does after a login. */
    fun startMain(phone: String): MainActivity {
        signIn(phone)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        mains.add(controller)
        idle()
        return controller.get()
    }

    /** The texts of the visible TextViews under the view. */
    fun visibleTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOf(view.text.toString()).filter { it.isNotBlank() }
        if (view is ViewGroup) return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        return emptyList()
    }
}
