package com.valtalia.app.viewModels

import com.valtalia.app.R
import com.valtalia.app.acitivities.AuthActivity
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.databinding.FragmentProfileBinding
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.WebHelper
import java.lang.ref.WeakReference

class ProfileViewModel (binding: FragmentProfileBinding): BaseViewModel() {
    var binding: WeakReference<FragmentProfileBinding> = WeakReference(binding)

    init {
        setActivity(binding.root.context)
    }

    fun setupViews(){
        binding.get()?.let {
            // The request reads the login when it is sent, so the session is cleared only once
            // the offline status is answered. Login and status are cleared and the timer stopped
            // before saving, so the persisted settings hold no session. Navigation and finish come
            // last.
            it.logout.setOnClickListener {
                (activity?.get() as? MainActivity)?.viewModel?.forceOffline {
                    SettingsHelper.settings.loginRespondModel = null
                    SettingsHelper.settings.currentStatusModel = null
                    WebHelper.shared.stopSessionRefreshTimer()
                    SettingsHelper.saveSettings()
                    activity?.get()?.navigateWithNewTop(AuthActivity::class.java)
                    activity?.get()?.finish()
                }
            }
            // Labels are filled only when a login with a user exists; otherwise the layout's own
            // text stays.
            SettingsHelper.settings.loginRespondModel?.let { userData ->
                userData.user?.let { userData ->
                    if (SettingsHelper.isUserPicker) {
                        it.yourRole.text = it.root.context.getString(R.string.picker)
                    } else if (SettingsHelper.isUserSplitCourier || SettingsHelper.isUserCourier) {
                        it.yourRole.text = it.root.context.getString(R.string.courier)
                    } else {
                        it.yourRole.text = "-"
                    }
                    it.username.text = userData.firstname ?: "-"
                    // Phone and email are assigned as-is, with no "-" fallback like firstname.
                    it.phone.text = userData.phone
                    it.email.text = userData.email
                    // Without a current darkstore the label is left unchanged.
                    SettingsHelper.settings.currentDarkstoreModel?.let { darkstoreModel ->
                        it.darkstore.text = darkstoreModel.name ?: "-"
                    }
                }
            }
        }
    }

}
