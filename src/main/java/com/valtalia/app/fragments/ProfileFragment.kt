/*
 * Shows the profile screen. newInstance stores the container id on the new fragment and in its
 * arguments, and onCreate reads the id back from those arguments. onCreateView inflates the
 * profile layout through data binding, wraps the binding in a ProfileViewModel, calls setupViews
 * on it and returns the binding root as the fragment view.
 */
package com.valtalia.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentProfileBinding
import com.valtalia.app.viewModels.ProfileViewModel

class ProfileFragment : BaseFragment() {


    lateinit var binding: FragmentProfileBinding
    lateinit var viewModel: ProfileViewModel

    companion object {
        fun newInstance(): ProfileFragment {

            val fragment = ProfileFragment()
            // A capacity of one matches the single container id put into it.
            val args = Bundle(1)
            args.putInt(CONTAINER, FragmentIds.profileFragment.value)

            // CONTAINER_ID is set on the instance itself, and kept in the arguments so that onCreate
            // restores it when the system recreates the fragment.
            fragment.CONTAINER_ID = FragmentIds.profileFragment.value
            fragment.arguments = args
            fragment.PAGE_TITLE = ""




            return fragment
        }
    }





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            CONTAINER_ID = it.getInt(CONTAINER)        }
    }







        override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Uses an inflater built from mContext rather than the one passed in; false lets the
        // fragment manager attach the view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_profile, container, false
        )

        viewModel = ProfileViewModel(binding);
        viewModel.setupViews();

        rootView = binding.root
        return rootView
    }





}
