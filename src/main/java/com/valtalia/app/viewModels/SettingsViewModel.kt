/*
 * Binds the settings screen's colour switch to the persisted coloredAmounts flag: setupViews syncs
 * the switch, and each click flips the flag, saves it and resyncs the switch. The binding is held
 * weakly, so any access may do nothing.
 */
package com.valtalia.app.viewModels

import com.valtalia.app.databinding.FragmentSettingsBinding
import com.valtalia.app.helpers.SettingsHelper
import java.lang.ref.WeakReference

class SettingsViewModel(binding: FragmentSettingsBinding) : BaseViewModel() {

    var binding: WeakReference<FragmentSettingsBinding> = WeakReference(binding)

    init {
        setActivity(binding.root.context)
    }

    fun setupViews(){
        setInitials()
        binding.get()?.let {
            it.colorSwitch.setOnClickListener {
                SettingsHelper.settings.coloredAmounts = !SettingsHelper.settings.coloredAmounts
                SettingsHelper.saveSettings()
                // Resyncing from settings keeps the switch matching the stored flag rather than
                // its own toggle.
                setInitials()
            }
        }
    }

    private fun setInitials() {
        binding.get()?.colorSwitch?.isChecked = SettingsHelper.settings.coloredAmounts
    }
}
