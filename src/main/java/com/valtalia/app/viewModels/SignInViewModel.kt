/*
 * Runs a phone-number sign-in screen. Once setupViews has wired the views, the login button passes
 * the typed number to login. login rejects an empty value, adds the selected country code, saves
 * the server choice and re-creates the service, then asks WebHelper for a code. On success it
 * opens the code confirmation screen with the full number; on error the message is shown under the
 * phone field. The binding is held weakly, so every view access goes through get() and does
 * nothing once the views are gone.
 */
package com.valtalia.app.viewModels

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentSignInBinding
import com.valtalia.app.fragments.CodeConfirmFragment
import com.valtalia.app.fragments.ForgotPasswordFragment
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.ErrorRespondModel
import com.valtalia.app.utils.AnimationUtils
import java.lang.ref.WeakReference

class SignInViewModel(binding: FragmentSignInBinding) : BaseViewModel() {

    var binding = WeakReference(binding)

    init {
        // Gives BaseViewModel the hosting context; activity, used later for navigation and
        // UI-thread work, relies on this.
        setActivity(binding.root.context)

    }


    fun setupViews() {

        binding.get()?.apply {

            textFieldPhone.textField.hint = ValtaliaApplication.instance.getString(R.string.mobile_phone)

            textFieldPhone.textField.inputType = InputType.TYPE_CLASS_PHONE
            textFieldPhone.textField.imeOptions = EditorInfo.IME_ACTION_NEXT

            textFieldPhone.textField.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Any edit hides the error icon and text, so a message from setupBadPhone lasts
                // only until the user types again. The field background it sets is not reset here.
                override fun afterTextChanged(s: Editable?) {
                    clearErrors()
                }
            })

            loginButton.setOnClickListener {
                hideKeyboard()

                // The raw text is passed without the country code; login adds it.
                login(textFieldPhone.textField.text.toString())
            }

            forgotPasswordButton.setOnClickListener {
                activity?.get()?.injectFragment(ForgotPasswordFragment.newInstance())
            }

        }
    }

    fun login(phone: String) {
        if (phone.isEmpty()) {
            setupBadPhone(ValtaliaApplication.instance.getString(R.string.phone_required))
            return
        }

        binding.get()?.apply {
            // For example, country code 7 and phone 9991234 give "+79991234".
            var phoneNumber ="+${textFieldPhone.phoneCode.selectedCountryCode}$phone"

            // Numbers containing both "62" and "000000" switch requests to the development server
            if (phoneNumber.contains("62") && phoneNumber.contains("000000")) {
                SettingsHelper.settings.isForceDevUrl = true
                SettingsHelper.saveSettings()
                WebHelper.shared.initService()
            } else {
                // Every other number clears the flag, so the choice is made and saved again on
                // each attempt. The service is re-initialised in both branches before the request.
                SettingsHelper.settings.isForceDevUrl = false
                SettingsHelper.saveSettings()
                WebHelper.shared.initService()
            }

            dataLoading.value = true

            // The callback clears loading with postValue, which may be called from any thread.
            WebHelper.shared.phoneCode(phoneNumber) { resultType: WebHelper.ResultType, result: Any?, error: ErrorRespondModel? ->
                dataLoading.postValue(false)
                when (resultType) {
                    WebHelper.ResultType.success -> {
                        // The confirm screen gets the full number, including the country code.
                        activity?.get()?.injectFragment(CodeConfirmFragment.newInstance(phoneNumber))
                    }
                    WebHelper.ResultType.error -> {
                        dataLoading.value = false
                        // A null error shows nothing. Result types other than success and error
                        // only clear loading.
                        error?.let {
                            errorRespond(it.message)
                        }
                    }
                    else -> {

                    }
                }
            }

        }
    }

    override fun errorRespond(message: String) {
        empty.value = true
        // The message is shown on the UI thread through the activity. If the activity is gone, no
        // message appears.
        activity?.get()?.runOnUiThread {
            setupBadPhone(message)
        }
    }

    fun clearErrors() {
        binding.get()?.apply {
            textFieldPhone.statusIcon.visibility = View.GONE
            textFieldPhone.errorText.visibility = View.GONE
        }
    }

    fun setupBadPhone(errorString: String?) {
        binding.get()?.apply {
            textFieldPhone.statusIcon.visibility = View.VISIBLE
            AnimationUtils.applyAnimation(root.context, textFieldPhone.statusIcon, R.anim.animation_appear_from_half, 0)
            textFieldPhone.errorText.visibility = View.VISIBLE
            textFieldPhone.errorText.text = errorString
            // Switches the field's background to the edit_text_active drawable. This is null if
            // the activity reference has been cleared.
            textFieldPhone.textField.background = activity?.get()?.getDrawable(R.drawable.edit_text_active)
        }
    }

    /**
     * Finishes the hosting activity on its UI thread, if it still exists.
     */
    fun successAction() {
        activity?.get()?.let { currentActivity ->
            currentActivity.runOnUiThread {
                currentActivity.finish()
            }
        }
    }
}
