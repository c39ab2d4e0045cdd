/*
 * Drives the forgot-password screen. setupViews configures the email field and buttons, and the
 * recover button passes the typed text to recoverPassword. recoverPassword validates the email
 * locally, then calls WebHelper.shared.resetPassword with the button disabled and loading shown.
 * The callback re-enables the button on the UI thread and either shows a confirmation and removes
 * the fragment, or sends the server message to errorRespond, which shows it through setupBadLogin.
 * Editing the field calls clearErrors, which undoes the error styling that setupBadLogin applies.
 */
package com.valtalia.app.viewModels

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentForgotPasswordBinding
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.EmojiExcludeFilter
import com.valtalia.app.models.ErrorRespondModel
import com.valtalia.app.utils.AnimationUtils
import com.valtalia.app.utils.Utils
import java.lang.ref.WeakReference

class ForgotPasswordViewModel (binding: FragmentForgotPasswordBinding): BaseViewModel() {

    /**
     * Held weakly so the view model does not keep the fragment's views alive; every use checks
     * get() and skips the work when it returns null.
     */
    var binding: WeakReference<FragmentForgotPasswordBinding> = WeakReference(binding)

    init {
        // Runs at construction so activity is set before setupViews or any web callback reads it.
        setActivity(binding.root.context)
    }

    fun setupViews(){
        binding.get()?.let {
            it.textFieldLogin.textField.hint = ValtaliaApplication.instance.getString(R.string.email_address)
            it.textFieldLogin.textField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            it.textFieldLogin.textField.imeOptions = EditorInfo.IME_ACTION_NEXT
            it.textFieldLogin.textField.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
            it.textFieldLogin.textField.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Any edit hides the error styling left by a previous failed attempt.
                override fun afterTextChanged(s: Editable?) {
                    clearErrors()
                }

            })
            // Going back to login only removes this fragment; no request is sent.
            it.loginButton.setOnClickListener {
                hideKeyboard()
                activity?.get()?.removeFragment()
            }
            // explicit parameter keeps the outer binding reachable as `it`
            it.recoverButton.setOnClickListener { _ ->
                hideKeyboard()
                recoverPassword(it.textFieldLogin.textField.text.toString())
            }
        }
    }

    fun recoverPassword(email: String){
        // Empty input gets the required message, and non-empty input that fails Utils.isValidEmail
        // gets the invalid-email message; the checks below then stop before any request.
        if (email.isEmpty()){
            setupBadLogin(ValtaliaApplication.instance.getString(R.string.login_required))
        } else if (!Utils.isValidEmail(email)){
            setupBadLogin(ValtaliaApplication.instance.getString(R.string.email_not_valid))
        }
        if (email.isEmpty()){
            return
        }

        if (!Utils.isValidEmail(email)){
            return
        }
        // dataLoading.value is set directly, so this call must happen on the main thread; the
        // button is disabled so a second request cannot start while this one runs.
        dataLoading.value = true
        binding.get()?.recoverButton?.isEnabled = false
        WebHelper.shared.resetPassword(email) { resultType: WebHelper.ResultType, _: Any?, model: ErrorRespondModel? ->
            dataLoading.postValue(false)
            activity?.get()?.runOnUiThread {
                // Re-enabled for every result type, including those that fall into the empty else
                // branch.
                binding.get()?.recoverButton?.isEnabled = true
                when (resultType) {
                    WebHelper.ResultType.success -> {
                        // The text is the first resource string, a space, the submitted email, a
                        // space, the second resource string, and a period.
                        activity?.get()?.displayTransparentNotification("${ValtaliaApplication.instance.getString(R.string.we_sent_you_an_email_on)} $email ${ValtaliaApplication.instance.getString(R.string.address_please_check_your_inbox)}.")
                        activity?.get()?.removeFragment()
                    }
                    WebHelper.ResultType.error -> {
                        dataLoading.value = false
                        // Only a non-null server message is shown; otherwise the field keeps its
                        // current look.
                        model?.message?.let { errorRespond(it) }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    fun successAction(){
        // finish runs on the UI thread, and only if the activity is still referenced.
        activity?.get()?.let { activity ->
            activity.runOnUiThread {
                activity.finish()
            }
        }
    }

    override fun errorRespond(message: String) {
        // Marks the state empty, then styles the field on the UI thread, because this is reached
        // from the web callback.
        empty.value = true
        activity?.get()?.runOnUiThread {
            setupBadLogin(message)
        }
    }

    fun clearErrors(){
        binding.get()?.let {
            it.textFieldLogin.statusIcon.visibility = View.GONE
            it.textFieldLogin.errorText.visibility = View.GONE
            // Restores the inactive background that setupBadLogin replaced with the active one.
            it.textFieldLogin.textField.background = activity?.get()?.getDrawable(R.drawable.edit_text_inactive)
        }
    }

    fun setupBadLogin(errorString: String?){
        binding.get()?.let {
            it.textFieldLogin.statusIcon.visibility = View.VISIBLE
            AnimationUtils.applyAnimation(it.root.context, it.textFieldLogin.statusIcon, R.anim.animation_appear_from_half, 0)
            it.textFieldLogin.errorText.visibility = View.VISIBLE
            // A null errorString leaves the error text blank but still visible.
            it.textFieldLogin.errorText.text = errorString
            it.textFieldLogin.textField.background = activity?.get()?.getDrawable(R.drawable.edit_text_active)
        }
    }

}
