/*
 * Shows the settings screen. newInstance sets the container id on the instance and in an arguments
 * bundle, and onCreate copies it back from the arguments. onCreateView inflates the settings
 * layout with data binding, builds a SettingsViewModel from the binding, calls setupViews and
 * returns the root view.
 */
package com.valtalia.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentSettingsBinding
import com.valtalia.app.viewModels.SettingsViewModel

class SettingsFragment : BaseFragment() {

    lateinit var binding: FragmentSettingsBinding
    lateinit var viewModel: SettingsViewModel

    companion object {
        fun newInstance(): SettingsFragment {
            val fragment = SettingsFragment()
            val args = Bundle(1)
            args.putInt(CONTAINER, FragmentIds.settingsFragment.value)


            // The id is assigned directly, and kept in the arguments for onCreate when the system
            // recreates the fragment.
            fragment.CONTAINER_ID = FragmentIds.settingsFragment.value
            fragment.arguments = args
            // The page title is left empty for this screen.
            fragment.PAGE_TITLE = ""


            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            CONTAINER_ID = it.getInt(CONTAINER)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // The binding must exist before the view model, which is built from it on the next step;
        // attachToRoot is false so the fragment manager attaches the view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_settings, container, false
        )

        viewModel = SettingsViewModel(binding);
        viewModel.setupViews();

        rootView = binding.root
        return rootView
    }


}
