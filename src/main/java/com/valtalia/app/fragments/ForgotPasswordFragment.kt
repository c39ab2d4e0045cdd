/*
 * Builds a screen from fragment_forgot_password: onCreateView inflates the data-bound layout
 * through mContext, passes the binding to ForgotPasswordViewModel, calls setupViews and keeps the
 * root in rootView. newInstance sets the container id and a title from string resources directly
 * on the instance, not in arguments.
 */
package com.valtalia.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentForgotPasswordBinding
import com.valtalia.app.viewModels.ForgotPasswordViewModel

class ForgotPasswordFragment : BaseFragment() {
    lateinit var binding: FragmentForgotPasswordBinding
    lateinit var viewModel: ForgotPasswordViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_forgot_password, container, false)
        viewModel = ForgotPasswordViewModel(binding)
        viewModel.setupViews()
        rootView = binding.root

        return rootView
    }

    companion object {
        fun newInstance(): ForgotPasswordFragment {
            val fragment = ForgotPasswordFragment()
            fragment.CONTAINER_ID = FragmentIds.forgotPasswordFragment.value
            // Reads the string through the application instance, so it works before the fragment
            // is attached.
            fragment.PAGE_TITLE = ValtaliaApplication.instance.getString(R.string.password_recovery)
            return fragment
        }
    }
}
