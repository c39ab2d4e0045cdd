/*
 * Checks that the app renews its session by itself. The stub server hands out short-lived tokens,
 * and the splash screen opens the main screen using the stored login. The test then waits for the
 * stored token to change and compares the new session with the old one's expiry.
 */
package com.valtalia.app.background

import com.valtalia.app.AppTestBase
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.acitivities.SplashActivity
import com.valtalia.app.helpers.SettingsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The session. */
class SessionTest : AppTestBase() {

    /** After the start's login the session is refreshed 25 s before the token expires. */
    @Test
    fun sessionRefreshedBeforeTheTokenExpires() {
        // With 36 s of life and the refresh due 25 s before expiry, the new token should come
        // about 11 s after login, well inside the 20 s wait below.
        server.state().tokenLifetimeSeconds = 36
        signIn("+48500000001")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Reaching the main screen from the splash means the start's login with the stored session
        // went through.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        val started = SettingsHelper.settings.loginRespondModel!!.token!!
        // The first session's expiry is kept before it is replaced, so the refresh can be timed
        // against it.
        val expiresAt = server.state().session(started).expiresAt

        waitUntil(20000) { SettingsHelper.settings.loginRespondModel?.token != started }
        // Checked right after the token changed, so the refresh happened while the old token was
        // still valid, not after it lapsed.
        assertTrue(System.currentTimeMillis() < expiresAt)
        val refreshed = server.state().session(SettingsHelper.settings.loginRespondModel!!.token)
        assertEquals(1L, refreshed.userId)
        // The new session belongs to the same user 1 and lives longer than the old one.
        assertTrue(refreshed.expiresAt > expiresAt)
    }
}
