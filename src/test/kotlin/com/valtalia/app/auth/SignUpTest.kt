/*
 * One sign-up run from empty-form errors to the main screen. It checks field errors, dialogs, and
 * the user and session that the stub server stores. It reuses openAuth, top and startedScreen from
 * the sign-in tests' file, and each request goes to the stub server.
 */
package com.valtalia.app.auth

import android.widget.TextView
import com.valtalia.app.AppTestBase
import com.valtalia.app.R
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.fragments.AuthStartFragment
import com.valtalia.app.fragments.CodeConfirmFragment
import com.valtalia.app.fragments.SignUpFragment
import com.valtalia.app.helpers.SettingsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class SignUpTest : AppTestBase() {

    @Test
    fun signUpWithRegistrationCodeOpensMainScreen() {
        val activity = openAuth()
        top<AuthStartFragment>(activity).binding.registerButton.performClick()
        val form = top<SignUpFragment>(activity).binding

        // Every missing field shows its own error at once (the phone holds just "+48").
        form.registerButton.performClick()
        // The phone error is placed after the three text fields to match the order of the expected
        // strings.
        val errors = listOf(form.textFieldFirstName, form.textFieldLastName, form.textFieldEmail).map { it.errorText } + form.textFieldPhone.errorText
        assertTrue(errors.all { it.isShown })
        // The phone gets phone_not_valid rather than a required message, because the field already
        // holds the prefix.
        assertEquals(
            listOf(R.string.first_name_required, R.string.last_name_required, R.string.email_required, R.string.phone_not_valid).map { activity.getString(it) },
            errors.map { it.text.toString() })

        form.textFieldFirstName.textField.setText("Piotr")
        form.textFieldLastName.textField.setText("Nowak")
        // The address has no dot after the @, so only the email is refused while the other fields
        // pass.
        form.textFieldEmail.textField.setText("piotr.nowak@example")
        form.textFieldPhone.textField.setText("600100200")
        form.registerButton.performClick()
        assertEquals(activity.getString(R.string.email_not_valid), form.textFieldEmail.errorText.text.toString())

        // Without the terms ticked, the terms dialog and no request.
        form.textFieldEmail.textField.setText("piotr.nowak@example.com")
        // Only the consent box is ticked at this point; the terms box is ticked further on.
        form.checkboxConsent.performClick()
        form.registerButton.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.applicaton_terms_should_be), dialog.findViewById<TextView>(R.id.message).text.toString())
        // No SMS code for this phone means no code request reached the server.
        assertEquals(null, server.lastSmsCode("+48600100200"))
        dialog.dismiss()

        // A phone the server already knows: its message in an error dialog.
        form.checkboxTerms.performClick()
        form.textFieldPhone.textField.setText("500000001")
        form.registerButton.performClick()
        // Waits for a different dialog, since the one just dismissed stays the latest until
        // another is shown.
        waitUntil { ShadowDialog.getLatestDialog() !== dialog }
        assertEquals("Phone number +48500000001 is already registered",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        form.textFieldPhone.textField.setText("600100200")
        form.registerButton.performClick()
        val code = top<CodeConfirmFragment>(activity).binding
        code.textFieldCode.textField.setText(server.lastSmsCode("+48600100200"))
        code.nextButton.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, startedScreen())
        val user = server.state().userByPhone("+48600100200")
        // The newsletter flag comes back true, matching the consent box ticked earlier.
        assertEquals(listOf("Piotr", "Nowak", "piotr.nowak@example.com", true), listOf(user.firstname, user.lastname, user.email, user.newsletter))
        assertEquals(user.id, server.state().session(SettingsHelper.settings.loginRespondModel!!.token)!!.userId)
        // The new session belongs to the new user, and the anonymous flag has been cleared.
        assertFalse(SettingsHelper.settings.loggedAsAnonymous)
    }
}
