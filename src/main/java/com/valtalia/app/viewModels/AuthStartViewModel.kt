/*
 * Drives the authentication start screen. It wires the login and register buttons to fragment
 * injection and the privacy button to a browser intent. If the settings mark the app version as
 * unsupported, it hides both buttons, shows an animated notice, and stops. Otherwise a user who is
 * not logged in is signed in anonymously, the response is saved to settings, and a session refresh
 * timer is started. The binding is reached through a weak reference, so every view access is
 * null-safe.
 */
package com.valtalia.app.viewModels

import android.content.Intent
import android.net.Uri
import android.view.View
import com.valtalia.app.R
import com.valtalia.app.acitivities.BaseActivity
import com.valtalia.app.constants.Constants
import com.valtalia.app.databinding.FragmentAuthStartBinding
import com.valtalia.app.fragments.SignInFragment
import com.valtalia.app.fragments.SignUpFragment
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.ErrorRespondModel
import com.valtalia.app.models.api.LoginRespondModel
import com.valtalia.app.utils.AnimationUtils
import java.lang.ref.WeakReference

class AuthStartViewModel(binding: FragmentAuthStartBinding) : BaseViewModel() {

    /**
     * Held weakly so the view model does not keep the fragment's views alive; once the binding is
     * collected, each binding.get() call returns null and the view updates are skipped.
     */
    var binding: WeakReference<FragmentAuthStartBinding>

    init {
        this.binding = WeakReference(binding)
        setActivity(binding.root.context)
    }

    /**
     * Meant to be called once after construction; calling it again re-registers the listeners and,
     * when not logged in, starts another anonymous login.
     */
    fun setupActions() {

        binding.get()?.loginButton?.setOnClickListener {
            getActivity()?.get()?.injectFragment(SignInFragment.newInstance())
        }
        binding.get()?.registerButton?.setOnClickListener {
            getActivity()?.get()?.injectFragment(SignUpFragment.newInstance())
        }
        binding.get()?.privacyButton?.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacyUrl))
            getActivity()?.get()?.startActivity(browserIntent)
        }

        //NOT SUPPORTED VERSION
        if (SettingsHelper.versionIsNotSupported) {
            binding.get()?.loginButton?.visibility = View.GONE
            binding.get()?.registerButton?.visibility = View.GONE

            // The notice becomes visible before the animation runs, and the animation is applied
            // only while the activity reference is still present.
            binding.get()?.notSupportedVersion?.visibility = View.VISIBLE
            binding.get()?.notSupportedVersion?.let {
                getActivity()?.get()?.let { currentActivity ->
                    AnimationUtils.applyAnimation(
                        currentActivity,
                        it,
                        R.anim.animation_appear_from_half,
                        500
                    )
                }
            }

            // Returning here skips the anonymous login, so no network request is made on an
            // unsupported version.
            return
        }

        //LOGIN ANONYMOUS

        if (!SettingsHelper.isLoggedIn) {
            // The loading flag is set synchronously before the request; the callback clears it
            // with postValue, which may be called from any thread.
            dataLoading.value = true
            WebHelper.shared.anonymous { resultType: WebHelper.ResultType, loginRespondModel: LoginRespondModel?, errorRespondModel: ErrorRespondModel? ->
                dataLoading.postValue(false)
                when (resultType) {
                    WebHelper.ResultType.success -> {
                        SettingsHelper.settings.loginRespondModel = loginRespondModel
                        SettingsHelper.settings.loggedAsAnonymous = true
                        SettingsHelper.saveSettings()

                        // The refresh is scheduled 25 units before expiry, and only when more than
                        // 10 units remain: expires 3600 gives a timer of 3575, while expires 30
                        // gives 5, so no timer starts.
                        val timeInterval =
                            SettingsHelper.settings.loginRespondModel?.expires?.minus(
                                25
                            )
                        if (timeInterval != null) {
                            if (timeInterval > 10) {
                                WebHelper.shared.startSessionRefreshTimer(timeInterval)
                            }
                        }
                    }

                    WebHelper.ResultType.error -> {
                        // On error nothing is written to settings, so isLoggedIn is unchanged.
                        dataLoading.value = false
                    }

                    else -> {}
                }
            }
        } else {
            // Only the in-memory flag changes on this path; saveSettings is not called here.
            SettingsHelper.settings.loggedAsAnonymous = false
        }
    }
}
