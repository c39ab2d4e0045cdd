/*
 * Runs a code-confirmation screen. It sets up the code field, the buttons and a ten-second resend
 * countdown, then sends the entered code one of two ways: to a login-by-code request when a phone
 * is given, or inside a registration request otherwise. Both success paths store the returned
 * login model in SettingsHelper, mark the session as not anonymous, save it, may start the session
 * refresh timer, then open MainActivity and finish the current activity. Failures go through
 * errorRespond, which shows the message under the code field, and typing hides it again. The
 * binding is held weakly, so once it is collected every method that needs it does nothing.
 */
package com.valtalia.app.viewModels

import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.constants.Constants
import com.valtalia.app.databinding.FragmentConfirmCodeBinding
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.RegistrationModel
import com.valtalia.app.utils.AnimationUtils
import java.lang.ref.WeakReference

/**
 * The two nullable arguments pick the mode: a non-null phone means login by code, otherwise
 * registrationModel receives the code and is registered.
 */
class CodeViewModel(binding: FragmentConfirmCodeBinding, var phone: String?,
                    var registrationModel: RegistrationModel?) : BaseViewModel() {

    init {
        // This init block runs before the binding property below is set, so it reads the context
        // from the constructor parameter.
        setActivity(binding.root.context)
    }

    var binding = WeakReference(binding)

    /**
     * Counter shown on the resend button during the countdown. Nothing in this class resets it
     * after it reaches its last value.
     */
    var remainingSeconds = 10

    fun setupViews() {

        binding.get()?.let { binding ->

            binding.textFieldCode.textField.hint = "Code"
            binding.textFieldCode.textField.inputType = InputType.TYPE_CLASS_NUMBER
            binding.textFieldCode.textField.imeOptions = EditorInfo.IME_ACTION_NEXT
            binding.textFieldCode.textField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any edit hides the icon and message set by setupBadPhone, but the field
                    // background that setupBadPhone changed stays as it is.
                    clearErrors()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
            // The support call button stays hidden until a resend succeeds.
            binding.callSupportButton.visibility = View.GONE
            binding.nextButton.setOnClickListener {
                hideKeyboard()

                // When both phone and registrationModel are null, a tap only hides the keyboard.
                if (phone != null) {
                    confirmCode(binding.textFieldCode.textField.text.toString())
                } else {
                    // The code is written into the model first, because register sends the whole
                    // model.
                    registrationModel?.code = binding.textFieldCode.textField.text.toString()
                    if (registrationModel != null) {
                        register()
                    }
                }
            }

            binding.resendButton.setOnClickListener {
                resend()
            }

            binding.callSupportButton.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${Constants.supportNumber}")
                getActivity()?.get()?.startActivity(intent)
            }

            binding.phoneTitle.text = "${ValtaliaApplication.instance.getString(R.string.please_enter_code)} ${phone ?: registrationModel?.phone}"

            // The timer runs 10000 ms with 1000 ms ticks. Each tick shows remainingSeconds before
            // lowering it, so the first tick reads "(10)" and leaves 9, and onFinish then replaces
            // the label and re-enables the button.
            object: CountDownTimer(10000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    getActivity()?.get()?.runOnUiThread {
                        binding.resendButton.isEnabled = false
                        binding.resendButton.text = "${ValtaliaApplication.instance.getString(R.string.resend)} (${remainingSeconds})"
                        remainingSeconds -= 1
                    }
                }

                override fun onFinish() {
                    getActivity()?.get()?.runOnUiThread {
                        binding.resendButton.isEnabled = true
                        binding.resendButton.text = ValtaliaApplication.instance.getString(R.string.i_have_not_received_the_code)
                    }
                }
            }.start()
        }
    }

    fun resend() {
        binding.get()?.let { binding ->

            phone?.let { phone ->
                dataLoading.value = true
                // On success the resend button is hidden for good and the support call button
                // appears, so the code can be resent only once on this screen.
                WebHelper.shared.phoneCode(phone) { result, respond, errorRespond ->
                    dataLoading.postValue(false)
                    when (result) {
                        WebHelper.ResultType.error -> {
                            dataLoading.value = false
                            // An error result with no error object shows no message.
                            errorRespond?.let { error ->
                                errorRespond(error.message)
                            }
                        }
                        WebHelper.ResultType.success -> {
                            getActivity()?.get()?.runOnUiThread {
                                binding.resendButton.visibility = View.GONE
                                binding.callSupportButton.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * First obtains an anonymous login and stores it in settings before the register request is
     * sent. If the anonymous step fails, its message is shown and registration is not attempted.
     * Unlike confirmCode, this method does not set dataLoading to true.
     */
    fun register() {
        registrationModel?.let { registrationModel ->
            WebHelper.shared.anonymous { anonymousResult, loginModel, anonymousError ->
                if (anonymousResult == WebHelper.ResultType.error) {
                    anonymousError?.let { errorRespond(it.message) }
                    return@anonymous
                }
                SettingsHelper.settings.loginRespondModel = loginModel
                WebHelper.shared.register(registrationModel) { result, respond, errorRespond ->
                    dataLoading.postValue(false)
                    when (result) {
                        WebHelper.ResultType.error -> {
                            dataLoading.value = false
                            errorRespond?.let { error ->
                                errorRespond(error.message)
                            }
                        }
                        WebHelper.ResultType.success -> {
                            // The registration response replaces the anonymous login stored above
                            // and is persisted together with the cleared anonymous flag.
                            SettingsHelper.settings.loginRespondModel = respond
                            SettingsHelper.settings.loggedAsAnonymous = false
                            SettingsHelper.saveSettings()

                            SettingsHelper.settings.loginRespondModel?.let { loginRespondModel ->
                                val expire = loginRespondModel.expires - 25
                                // The refresh timer is set 25 units before expiry, and only when
                                // more than 10 remain. For example, expires 3600 gives 3575 and
                                // starts the timer, while expires 30 gives 5 and starts nothing.
                                if (expire > 10) {
                                    WebHelper.shared.startSessionRefreshTimer(expire)
                                }
                            }

                            // After navigation the current activity is finished, so this screen
                            // does not stay behind MainActivity.
                            getActivity()?.get()?.navigateWithNewTop(MainActivity::class.java)
                            getActivity()?.get()?.finish()
                        }
                    }
                }
            }
        }
    }

    fun confirmCode(code: String) {

        // An empty code is rejected locally with the required-code message, and no request is
        // made.
        if (code.isEmpty()) {
            setupBadPhone(ValtaliaApplication.instance.getString(R.string.code_required))
            return
        }

        phone?.let { phone ->
            dataLoading.value = true
            // The code and the phone go to the login endpoint. Its success handling matches
            // register: save the login, clear the anonymous flag, possibly start the refresh
            // timer, navigate.
            WebHelper.shared.loginWithCode(code, phone) { result, respond, errorRespond ->
                dataLoading.postValue(false)
                when (result) {
                    WebHelper.ResultType.error -> {
                        dataLoading.value = false
                        errorRespond?.let { error ->
                            errorRespond(error.message)
                        }
                    }
                    WebHelper.ResultType.success -> {
                        SettingsHelper.settings.loginRespondModel = respond

                        SettingsHelper.settings.loggedAsAnonymous = false
                        SettingsHelper.saveSettings()

                        SettingsHelper.settings.loginRespondModel?.let { loginRespondModel ->
                            val expire = loginRespondModel.expires - 25
                            if (expire > 10) {
                                WebHelper.shared.startSessionRefreshTimer(expire)
                            }
                        }

                        getActivity()?.get()?.navigateWithNewTop(MainActivity::class.java)
                        getActivity()?.get()?.finish()
                    }
                }
            }
        }
    }

    /**
     * Marks the state as empty and updates the field through runOnUiThread, since the message
     * arrives from a request callback.
     */
    override fun errorRespond(message: String) {
        empty.value = true
        getActivity()?.get()?.runOnUiThread {
            setupBadPhone(message)
        }
    }

    fun clearErrors() {
        binding.get()?.let { binding ->
            binding.textFieldCode.statusIcon.visibility = View.GONE
            binding.textFieldCode.errorText.visibility = View.GONE
        }
    }

    /**
     * Shows the status icon with the appear animation, fills in the error text and switches the
     * field background to edit_text_active. clearErrors does not undo the background.
     */
    fun setupBadPhone(errorString: String) {
        binding.get()?.let { binding ->

            binding.textFieldCode.statusIcon.visibility = View.VISIBLE
            AnimationUtils.applyAnimation(binding.root.context, binding.textFieldCode.statusIcon, R.anim.animation_appear_from_half, 0)
            binding.textFieldCode.errorText.visibility = View.VISIBLE
            binding.textFieldCode.errorText.text = errorString
            binding.textFieldCode.textField.background = getActivity()?.get()?.getDrawable(R.drawable.edit_text_active)
        }
    }

    /**
     * Finishes the activity on the UI thread. Nothing in this class calls it.
     */
    fun successAction() {
        getActivity()?.get()?.let { activity ->
            activity.runOnUiThread {
                activity.finish()
            }
        }
    }
}
