/*
 * Robolectric tests of the auth screens, which click the real fragments' buttons against the stub
 * server that AppTestBase starts. The helpers openAuth, top and startedScreen are shared by the
 * package's other tests. openAuth builds the auth activity and waits for the anonymous session.
 * top waits until a fragment of the asked type heads the stack and has its view. Each test then
 * checks both what the screen shows and what the server recorded: sessions, password resets and
 * SMS codes.
 */
package com.valtalia.app.auth

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.platform.app.InstrumentationRegistry
import com.valtalia.app.AppTestBase
import com.valtalia.app.R
import com.valtalia.app.acitivities.AuthActivity
import com.valtalia.app.acitivities.BaseActivity
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.constants.Constants
import com.valtalia.app.customViews.TransparentMessageView
import com.valtalia.app.fragments.AuthStartFragment
import com.valtalia.app.fragments.BaseFragment
import com.valtalia.app.fragments.CodeConfirmFragment
import com.valtalia.app.fragments.ForgotPasswordFragment
import com.valtalia.app.fragments.FragmentIds
import com.valtalia.app.fragments.SignInFragment
import com.valtalia.app.helpers.SettingsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Opens the auth screen as the splash does, and waits for its anonymous session. */
internal fun AppTestBase.openAuth(): AuthActivity {
    // setup() carries the activity through create, start and resume. The anonymous login answers
    // later, so the wait holds later steps until it is stored.
    val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    waitUntil { SettingsHelper.settings.loggedAsAnonymous }
    return activity
}

/** The fragment on top of the activity's stack, once its view is made. */
internal inline fun <reified T : BaseFragment> AppTestBase.top(activity: BaseActivity): T {
    // Checks the view as well as the type, because a fragment can be on the stack before its view
    // is made; once the wait passes, the cast on the next line holds.
    waitUntil { (activity.fragmentStack.lastOrNull() as? T)?.view != null }
    return activity.fragmentStack.last() as T
}

/** The class name of the next activity the app started, if any. */
internal fun startedScreen(): String? =
    shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

class SignInTest : AppTestBase() {

    private fun openSignIn(activity: AuthActivity): SignInFragment {
        top<AuthStartFragment>(activity).binding.loginButton.performClick()
        // The fragment type is inferred from the declared return type.
        return top(activity)
    }

    @Test
    fun phoneSignInWithSmsCodeOpensMainScreen() {
        val activity = openAuth()
        val signIn = openSignIn(activity)
        val phoneField = signIn.binding.textFieldPhone

        // With the phone empty, the error shows at once with no waiting, so no request is
        // involved.
        signIn.binding.loginButton.performClick()
        assertTrue(phoneField.errorText.isShown)
        assertEquals(activity.getString(R.string.phone_required), phoneField.errorText.text.toString())

        phoneField.textField.setText("500000001")
        // Typing hides the error straight away.
        assertFalse(phoneField.errorText.isShown)
        signIn.binding.loginButton.performClick()
        val code = top<CodeConfirmFragment>(activity).binding
        // The nine typed digits come back with the +48 prefix, and the server keys its SMS codes
        // by that full number.
        assertTrue(code.phoneTitle.text.endsWith("+48500000001"))

        // Wrong code: the server's message under the field, and the user stays on the code screen.
        code.textFieldCode.textField.setText(server.lastSmsCode("+48500000001") + "0")
        // The code typed above is the real one with one extra digit, so the server refuses it.
        code.nextButton.performClick()
        waitUntil { code.textFieldCode.errorText.isShown }
        assertEquals("Wrong code", code.textFieldCode.errorText.text.toString())
        // Null means no activity was started, so the user is still on the code screen.
        assertEquals(null, startedScreen())

        // Resend is locked for the countdown, then sends a new code and gives way to "call support".
        assertFalse(code.resendButton.isEnabled)
        // Moves the looper's clock on by 11 s without real waiting, which runs out the resend
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(code.resendButton.isEnabled)
        assertEquals(activity.getString(R.string.i_have_not_received_the_code), code.resendButton.text.toString())
        code.resendButton.performClick()
        waitUntil { code.callSupportButton.isShown }
        assertEquals(View.GONE, code.resendButton.visibility)

        // lastSmsCode now gives the code from the resend, the one the server expects.
        code.textFieldCode.textField.setText(server.lastSmsCode("+48500000001"))
        code.nextButton.performClick()
        // The auth activity finishes itself once it has started the main screen.
        waitUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, startedScreen())
        val token = SettingsHelper.settings.loginRespondModel!!.token
        // The stored token has to match a server session for user 1, which shows the app saved the
        // login it received.
        assertEquals(1L, server.state().session(token)!!.userId)
    }

    @Test
    fun passwordRecoveryFromSignInSendsTheReset() {
        val activity = openAuth()
        val signIn = openSignIn(activity)
        signIn.binding.forgotPasswordButton.performClick()
        val recovery = top<ForgotPasswordFragment>(activity).binding

        recovery.recoverButton.performClick()
        assertEquals(activity.getString(R.string.login_required), recovery.textFieldLogin.errorText.text.toString())
        recovery.textFieldLogin.textField.setText("nobody@example.com")
        recovery.recoverButton.performClick()
        // The button stays disabled while the request runs and is enabled again when the error
        // comes back.
        assertFalse(recovery.recoverButton.isEnabled)
        waitUntil { recovery.textFieldLogin.errorText.isShown }
        assertEquals("No user with email address nobody@example.com", recovery.textFieldLogin.errorText.text.toString())
        assertTrue(recovery.recoverButton.isEnabled)

        recovery.textFieldLogin.textField.setText("anna.picker@example.com")
        recovery.recoverButton.performClick()
        // The identity check shows that success returns to the same sign-in fragment instance.
        waitUntil { activity.fragmentStack.last() === signIn }
        // Only the known address reached the server's reset list; the unknown one was refused.
        assertEquals(listOf("anna.picker@example.com"), server.state().passwordResets)
        // single() fails if the note is missing or shown more than once.
        val note = visibleTexts(activity.window.decorView).single { it.startsWith(activity.getString(R.string.we_sent_you_an_email_on)) }
        assertTrue(note.contains("anna.picker@example.com"))
    }

    @Test
    fun codeScreenRebuiltByTheSystemKeepsItsPhone() {
        val activity = openAuth()
        val signIn = openSignIn(activity)
        signIn.binding.textFieldPhone.textField.setText("500000001")
        signIn.binding.loginButton.performClick()
        top<CodeConfirmFragment>(activity)
        // The system saves the screen's state and builds the screen again from it, as after the
        // process was killed.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, it) }
        // setup(saved) builds a new activity from the saved bundle, and idle() lets its restored
        // fragments make their views.
        val restored = Robolectric.buildActivity(AuthActivity::class.java).setup(saved).get()
        idle()
        val code = restored.supportFragmentManager.fragments.filterIsInstance<CodeConfirmFragment>().single()
        // The view model's phone and the fragment's container id and title all have to survive the
        // rebuild.
        assertEquals(listOf("+48500000001", FragmentIds.codeConfirmFragment.value, activity.getString(R.string.code_confirm)),
            listOf(code.viewModel.phone, code.CONTAINER_ID, code.PAGE_TITLE))
    }

    @Test
    fun aSecondDisposableMessageHidesOnItsOwnTimer() {
        val activity = openAuth()
        val layout = activity.findViewById<ViewGroup>(R.id.main_layout)
        // Counting the children first means only the views added by the two messages are checked
        // afterwards.
        val before = layout.childCount
        TransparentMessageView.displayTransparentMessageDisposable(activity, "Saved")
        // A real pause, so the two messages start at different moments.
        Thread.sleep(1000)
        TransparentMessageView.displayTransparentMessageDisposable(activity, "Saved again")
        // Once their 3 s are up, both messages and their grey layers are gone and free the screen.
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        // 6 s is twice the 3 s display time.
        waitUntil(6000) {
            // Each round also moves the looper's clock on by 50 ms, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            activity.window.decorView.draw(canvas)
            (before until layout.childCount).all { layout.getChildAt(it).visibility == View.GONE }
        }
    }

    @Test
    fun privacyLinkOpensTheBrowser() {
        val activity = openAuth()
        top<AuthStartFragment>(activity).binding.privacyButton.performClick()
        // The intent is recorded on the activity's shadow, and no browser is started.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Constants.privacyUrl, intent.dataString)
    }
}
