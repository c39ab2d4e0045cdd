/*
 * Shows the sign-up screen. newInstance sets the container id and a title from the registration
 * string on the instance only, with no arguments bundle or onCreate override to restore them.
 * onCreateView inflates the sign-up layout, passes the binding to a SignUpViewModel, calls
 * setupViews and returns the binding root.
 */
package com.valtalia.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentSignUpBinding
import com.valtalia.app.viewModels.SignUpViewModel

class SignUpFragment : BaseFragment() {

    lateinit var binding: FragmentSignUpBinding
    lateinit var viewModel: SignUpViewModel

    companion object {
        fun newInstance(): SignUpFragment {

            val fragment = SignUpFragment()

            fragment.CONTAINER_ID = FragmentIds.signUpFragment.value
            fragment.PAGE_TITLE = ValtaliaApplication.instance.getString(R.string.registration);




            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_sign_up, container, false
        )

        // The view model takes the binding, so it can only be created after inflation.
        viewModel = SignUpViewModel(binding);
        viewModel.setupViews();

        rootView = binding.root
        return rootView
    }




}
