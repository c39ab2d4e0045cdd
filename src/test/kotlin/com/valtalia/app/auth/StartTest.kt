package com.valtalia.app.auth

import android.content.Intent
import android.view.View
import com.valtalia.app.AppTestBase
import com.valtalia.app.R
import com.valtalia.app.acitivities.AuthActivity
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.acitivities.SplashActivity
import com.valtalia.app.fragments.AuthStartFragment
import com.valtalia.app.helpers.SettingsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class StartTest : AppTestBase() {

    // The flag lives in memory for the life of the process; tests share it.
    @After
    fun clearVersionFlag() {
        SettingsHelper.versionIsNotSupported = false
    }

    /** Launches the splash and waits for the screen it starts (the auth screen comes after 2 s). */
    private fun launchSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        waitUntil(10000) { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        waitUntil { splash.isFinishing }
        return next!!
    }

    /** Sets the server's minimum Android version, launches the splash and opens the auth screen it leads to. */
    private fun authScreenWithMinVersion(minVersion: String): AuthActivity {
        val state = server.state()
        synchronized(state) { state.versions.first { it.platform == "android" }.minVersion = minVersion }
        val next = launchSplash()
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(AuthActivity::class.java, next).setup().get()
    }

    @Test
    fun supportedVersionOpensTheAuthScreen() {
        // An older minimum lets the user through, though as text "1.9.2" sorts after "1.9.13"
        val auth = authScreenWithMinVersion("1.9.2")
        waitUntil { SettingsHelper.settings.loggedAsAnonymous }
        val texts = visibleTexts(auth.window.decorView)
        assertTrue(texts.containsAll(listOf(auth.getString(R.string.login), auth.getString(R.string.registration))))
        assertEquals(View.GONE, top<AuthStartFragment>(auth).binding.notSupportedVersion.visibility)
    }

    @Test
    fun newerRequiredVersionShowsTheNotSupportedNote() {
        // A newer minimum blocks, though as text "1.10.0" sorts before "1.9.13"
        val start = top<AuthStartFragment>(authScreenWithMinVersion("1.10.0")).binding
        assertTrue(start.notSupportedVersion.isShown)
        assertEquals(View.GONE, start.loginButton.visibility)
        assertEquals(View.GONE, start.registerButton.visibility)
    }

    @Test
    fun storedRefreshTokenOpensTheMainScreen() {
        signIn("+48500000002")
        val stored = SettingsHelper.settings.loginRespondModel!!
        assertEquals(MainActivity::class.java.name, launchSplash().component!!.className)
        val token = SettingsHelper.settings.loginRespondModel!!.token
        assertNotEquals(stored.token, token)
        assertEquals(2L, server.state().session(token)!!.userId)

        // A refresh token the server no longer knows (the used one) leads to the auth screen instead.
        SettingsHelper.settings.loginRespondModel = stored
        assertEquals(AuthActivity::class.java.name, launchSplash().component!!.className)
    }
}
