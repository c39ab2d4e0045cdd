/*
 * Shows the sign-in screen. newInstance sets the container id, and a title read from the login
 * string resource, directly on the fragment without an arguments bundle. onCreateView inflates the
 * sign-in layout with data binding, builds a SignInViewModel from the binding, calls setupViews
 * and returns the binding root.
 */
package com.valtalia.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentSignInBinding
import com.valtalia.app.viewModels.SignInViewModel

class SignInFragment : BaseFragment() {


    lateinit var binding: FragmentSignInBinding
    lateinit var viewModel: SignInViewModel

    companion object {
        fun newInstance(): SignInFragment {

            val fragment = SignInFragment()

            fragment.CONTAINER_ID = FragmentIds.signInFragment.value
            // The title is resolved once, in whatever locale the application has when newInstance
            // runs.
            fragment.PAGE_TITLE = ValtaliaApplication.instance.getString(R.string.login);




            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_sign_in, container, false
        )

        viewModel = SignInViewModel(binding);
        viewModel.setupViews();

        rootView = binding.root
        return rootView
    }
}
