/*
 * Runs a sign-up form: it sets up four text fields, checks their input when the register button is
 * tapped, and chains two web requests before opening a code-confirmation screen. setupViews must
 * be called after construction, because that is where the field listeners and the button click are
 * wired. Any edit in any field calls clearErrors, which hides every field's error, while each
 * setupBad method shows one field's icon, animation, message and highlighted background. register
 * first runs the anonymous request, stores and saves its response, then asks for a registration
 * code and on success injects CodeConfirmFragment. getCode is a separate path that requests a
 * phone code and shows a confirmation dialog.
 */
package com.valtalia.app.viewModels

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentSignUpBinding
import com.valtalia.app.fragments.CodeConfirmFragment
import com.valtalia.app.helpers.MessagesHelper
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.ButtonModel
import com.valtalia.app.models.EmojiExcludeFilter
import com.valtalia.app.models.ErrorRespondModel
import com.valtalia.app.models.RegistrationModel
import com.valtalia.app.models.api.LoginRespondModel
import com.valtalia.app.utils.AnimationUtils
import com.valtalia.app.utils.Utils
import java.lang.ref.WeakReference

class SignUpViewModel(binding: FragmentSignUpBinding) : BaseViewModel() {

    /**
     * Held weakly so this view model does not keep the fragment's views alive; every access goes
     * through get() and does nothing once the binding has been collected.
     */
    var binding : WeakReference<FragmentSignUpBinding>

    init {
        this.binding = WeakReference(binding)
        // Passes the view's context to the base class, whose activity reference is used here for
        // runOnUiThread, drawables, dialogs and fragment injection.
        this.setActivity(binding.root.context)
    }

    fun setupViews() {
        binding?.get()?.let {

            it.textFieldEmail.textField.hint = ValtaliaApplication.instance.getString(R.string.email_address)
            it.textFieldPhone.textField.hint = ValtaliaApplication.instance.getString(R.string.mobile_phone)
            it.textFieldFirstName.textField.hint = ValtaliaApplication.instance.getString(R.string.first_name)
            it.textFieldLastName.textField.hint = ValtaliaApplication.instance.getString(R.string.last_name)

            // The bits combine into plain text with the email-address variation and no suggestions
            // from the keyboard.
            it.textFieldEmail.textField.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            it.textFieldEmail.textField.imeOptions = EditorInfo.IME_ACTION_NEXT
            it.textFieldFirstName.textField.imeOptions = EditorInfo.IME_ACTION_NEXT
            it.textFieldLastName.textField.imeOptions = EditorInfo.IME_ACTION_NEXT
            it.textFieldPhone.textField.imeOptions = EditorInfo.IME_ACTION_NEXT

            // Assigning the array replaces any filters the field already had, leaving
            // EmojiExcludeFilter as the only one.
            it.textFieldEmail.textField.filters = arrayOf<InputFilter>(EmojiExcludeFilter())

            // Each of the four watchers clears the errors of all fields, not just its own, so
            // typing in one field also hides errors still shown on the others.
            it.textFieldEmail.textField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    clearErrors()
                }
            })

            it.textFieldFirstName.textField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    clearErrors()
                }
            })

            it.textFieldLastName.textField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    clearErrors()
                }
            })

            it.textFieldPhone.textField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    clearErrors()
                }
            })

            // The phone value joins the selected country code and the typed digits, e.g. "+1" and
            // "5551234" give "+15551234", so the code counts toward register's six-character
            // minimum.
            it.registerButton.setOnClickListener {_: View ->

                hideKeyboard()
                register(
                    email = it.textFieldEmail.textField.text.toString(),
                    firstName = it.textFieldFirstName.textField.text.toString(),
                    lastName = it.textFieldLastName.textField.text.toString(),
                    phone = it.textFieldPhone.phoneCode.selectedCountryCodeWithPlus + it.textFieldPhone.textField.text,
                    consent = it.checkboxConsent.isChecked
                )
            }
        }
    }

    /**
     * Sends the phone number, as given, to the phone-code request and shows a dialog when the code
     * has been sent.
     */
    fun getCode(phone: String){

        // An empty number gets the "required" message and a number of one to five characters gets
        // "not valid"; the length check below stops both cases, since empty has length 0.
        if (phone.isEmpty()) setupBadPhone(ValtaliaApplication.instance.getString(R.string.phone_required))
        else if (phone.length < 6) setupBadPhone(ValtaliaApplication.instance.getString(R.string.phone_not_valid))

        if (phone.length < 6) return

        // setValue runs synchronously here, while the callback uses postValue, which is safe to
        // call from any thread.
        dataLoading.value = true

        WebHelper.shared.phoneCode(phone, fun(resultType: WebHelper.ResultType, _: Any?, errorRespond: ErrorRespondModel?) {

            dataLoading.postValue(false)

            when(resultType){
                WebHelper.ResultType.success -> {
                    // The callback hops to the UI thread through the activity before showing a
                    // dialog whose single OK button does nothing.
                    activity?.get()?.runOnUiThread { binding?.get()?.root?.context?.also {

                        MessagesHelper.showMessage(it, it.getString(R.string.verification_code), it.getString(R.string.verification_code_sent), arrayOf(ButtonModel(it.getString(R.string.ok), R.color.white) {}))
                    } }
                }
                WebHelper.ResultType.error -> {
                    dataLoading.value = false
                    // A message is shown only when an error body came back; a null body leaves the
                    // screen unchanged.
                    errorRespond?.apply { errorRespondCode(this.message) }
                }
                else -> {}
            }
        })
    }

    /**
     * Every field is checked on its own, so all failing fields are flagged at once; e.g. an empty
     * first name and the email "abc" mark both fields before returning.
     */
    fun register(email: String, firstName: String, lastName: String, phone: String, consent: Boolean) {

        if (firstName.isEmpty()) setupBadFirstName(ValtaliaApplication.instance.getString(R.string.first_name_required))
        if (lastName.isEmpty()) setupBadLastName(ValtaliaApplication.instance.getString(R.string.last_name_required))
        if (phone.isEmpty())  setupBadPhone(ValtaliaApplication.instance.getString(R.string.phone_required))
        else if (phone.length < 6) setupBadPhone(ValtaliaApplication.instance.getString(R.string.phone_not_valid))
        if (email.isEmpty()) setupBadLogin(ValtaliaApplication.instance.getString(R.string.email_required))
        else if (!Utils.isValidEmail(email)) setupBadLogin(ValtaliaApplication.instance.getString(R.string.email_not_valid))

        // The phone rule uses length alone, so the empty case is already covered by length < 6.
        if (email.isEmpty() || firstName.isEmpty() || lastName.isEmpty() || phone.length < 6) return

        if (!Utils.isValidEmail(email)) return

        // The terms checkbox is checked only after the fields pass; the return inside apply leaves
        // register itself, not just the lambda.
        binding?.get()?.apply { if (!this.checkboxTerms.isChecked) {

            MessagesHelper.showMessage(this.root.context, ValtaliaApplication.instance.getString(R.string.registration), ValtaliaApplication.instance.getString(R.string.applicaton_terms_should_be), null)
            return
        } }

        // Arguments follow the constructor's order, which differs from register's: phone, an empty
        // string, consent, email, last name, first name.
        val registrationModel = RegistrationModel(phone, "",consent, email, lastName, firstName)

        dataLoading.value = true

        // The registration-code request starts only after the anonymous response has been stored
        // in settings and saved.
        WebHelper.shared.anonymous(fun(resultType: WebHelper.ResultType, loginRespondModel: LoginRespondModel?, errorRespond: ErrorRespondModel?) {

            when(resultType) {
                WebHelper.ResultType.success -> {

                    SettingsHelper.settings.loginRespondModel = loginRespondModel

                    SettingsHelper.saveSettings()

                    WebHelper.shared.registrationCode(phone, fun(resultType: WebHelper.ResultType, _: Any?, errorRespond: ErrorRespondModel?) {
                        // The loading flag is cleared here for the inner request; an outer failure
                        // clears it in its own error branch below.
                        dataLoading.postValue(false)

                        when(resultType){
                            WebHelper.ResultType.success -> {
                                // The fragment receives the same phone string that was sent for
                                // the code, along with the rest of the registration data.
                                activity?.get()?.runOnUiThread { activity?.get()?.injectFragment(CodeConfirmFragment.newInstance(registrationModel)) }
                            }
                            WebHelper.ResultType.error -> {
                                dataLoading.value = false
                                errorRespond?.apply { errorRespondCode(this.message) }
                            }
                            else -> {}
                        }
                    })
                }
                WebHelper.ResultType.error -> {
                    dataLoading.value = false
                    errorRespond?.apply { errorRespondCode(this.message) }
                }
                else -> {}
            }
        })
    }

    /**
     * Marks the state as empty and shows the message as an error dialog on the activity, without
     * switching threads.
     */
    fun errorRespondCode(message: String) {

        empty.value = true

        activity?.get()?.let { MessagesHelper.errorMessage(it, message) }
    }

    /**
     * Unlike errorRespondCode, this shows the message inline under the email field, switching to
     * the UI thread first.
     */
    override fun errorRespond(message: String) {

        empty.value = true

        activity?.get()?.runOnUiThread {
            setupBadLogin(message)
        }
    }

    /**
     * Hides the icon and error text on all four fields, but only the email field's background is
     * set back to the inactive drawable.
     */
    fun clearErrors() {

        binding?.get()?.also {

            it.textFieldEmail.statusIcon.isVisible = false
            it.textFieldEmail.errorText.isVisible = false

            it.textFieldPhone.statusIcon.isVisible = false

            it.textFieldFirstName.statusIcon.isVisible = false
            it.textFieldFirstName.errorText.isVisible = false

            it.textFieldLastName.statusIcon.isVisible = false
            it.textFieldLastName.errorText.isVisible = false

            it.textFieldPhone.errorText.isVisible = false

            it.textFieldEmail.textField.background = activity?.get()?.getDrawable(R.drawable.edit_text_inactive)
        }
    }

    /**
     * Shows the error under the email field: the icon appears with an animation, the text is set,
     * and the field gets the active background.
     */
    fun setupBadLogin(errorString: String) {

        binding?.get()?.also {

            it.textFieldEmail.statusIcon.isVisible = true
            // The same appear animation and trailing argument of 0 are used by each setupBad
            // method.
            AnimationUtils.applyAnimation(it.root?.context, it.textFieldEmail.statusIcon, R.anim.animation_appear_from_half, 0)
            it.textFieldEmail.errorText.isVisible = true
            it.textFieldEmail.errorText.setText(errorString)
            it.textFieldEmail.textField.background = activity?.get()?.getDrawable(R.drawable.edit_text_active)
        }
    }

    fun setupBadLastName(errorString: String) {

        binding?.get()?.also {

            it.textFieldLastName.statusIcon.isVisible = true
            AnimationUtils.applyAnimation(it.root?.context, it.textFieldLastName.statusIcon, R.anim.animation_appear_from_half, 0)
            it.textFieldLastName.errorText.isVisible = true
            it.textFieldLastName.errorText.setText(errorString)
            it.textFieldLastName.textField.background = activity?.get()?.getDrawable(R.drawable.edit_text_active)
        }
    }

    fun setupBadFirstName(errorString: String) {

        binding?.get()?.also {

            it.textFieldFirstName.statusIcon.isVisible = true
            AnimationUtils.applyAnimation(it.root?.context, it.textFieldFirstName.statusIcon, R.anim.animation_appear_from_half, 0)
            it.textFieldFirstName.errorText.isVisible = true
            it.textFieldFirstName.errorText.setText(errorString)
            it.textFieldFirstName.textField.background = activity?.get()?.getDrawable(R.drawable.edit_text_active)
        }
    }

    fun setupBadPhone(errorString: String) {

        binding?.get()?.also {

            it.textFieldPhone.statusIcon.isVisible = true
            AnimationUtils.applyAnimation(it.root?.context, it.textFieldPhone.statusIcon, R.anim.animation_appear_from_half, 0)
            it.textFieldPhone.errorText.isVisible = true
            it.textFieldPhone.errorText.setText(errorString)
            it.textFieldPhone.textField.background = activity?.get()?.getDrawable(R.drawable.edit_text_active)
        }
    }

    /**
     * Closes the hosting activity on the UI thread; nothing happens once the activity reference
     * has been cleared.
     */
    fun successAction() {
        activity?.get()?.let {
            it.runOnUiThread {
                it.finish()
            }
        }
    }
}
