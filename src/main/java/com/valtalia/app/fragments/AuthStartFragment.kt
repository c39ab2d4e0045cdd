/*
 * Builds a screen from the fragment_auth_start layout: onCreateView inflates the data-bound
 * layout, hands the binding to AuthStartViewModel, has it set up actions and keeps the root in
 * rootView. newInstance sets the container id from FragmentIds and an empty page title on the
 * instance itself.
 */
package com.valtalia.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentAuthStartBinding
import com.valtalia.app.viewModels.AuthStartViewModel

class AuthStartFragment : BaseFragment() {

    lateinit var binding: FragmentAuthStartBinding
    lateinit var viewModel: AuthStartViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through mContext, which BaseFragment.onAttach sets to the host activity, so
        // this needs the fragment attached first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_auth_start, container, false)
        viewModel = AuthStartViewModel(binding)
        viewModel.setupActions()
        rootView = binding.root
        return rootView
    }

    companion object {
        fun newInstance(): AuthStartFragment {
            val fragment = AuthStartFragment()
            fragment.CONTAINER_ID = FragmentIds.authStartFragment.value
            fragment.PAGE_TITLE = ""
            return fragment
        }
    }
}
