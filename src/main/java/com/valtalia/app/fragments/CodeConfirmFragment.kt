/*
 * Shows a code confirmation screen for either a phone number or a RegistrationModel. Each factory
 * sets its value and the container id directly on the instance and also packs them into arguments;
 * onCreate then reads the arguments back, overwriting the fields with the same values.
 * onCreateView builds CodeViewModel from the binding and both values and calls setupViews.
 */
package com.valtalia.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentConfirmCodeBinding
import com.valtalia.app.models.RegistrationModel
import com.valtalia.app.viewModels.CodeViewModel

class CodeConfirmFragment : BaseFragment() {
    var phone: String? = null
    var registrationModel: RegistrationModel? = null
    lateinit var binding: FragmentConfirmCodeBinding
    lateinit var viewModel: CodeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factories keep their values in the arguments, so a fragment the system recreates
        // gets them back.
        arguments?.let {
            // With the registration-model factory no phone key exists, so getString gives null and
            // phone stays null.
            phone = it.getString(PHONE)
            // A missing key yields null, and the nullable cast accepts it instead of throwing.
            registrationModel = it.getSerializable(REGISTRATION_MODEL) as RegistrationModel?
            CONTAINER_ID = it.getInt(CONTAINER)
            PAGE_TITLE = ValtaliaApplication.instance.getString(R.string.code_confirm)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_confirm_code, container, false)

        // Through either factory exactly one of phone and registrationModel is non-null;
        // CodeViewModel receives both.
        viewModel = CodeViewModel(binding, phone, registrationModel)
        viewModel.setupViews()

        rootView = binding.root
        return rootView
    }

    companion object {
        const val PHONE = "phone"
        const val REGISTRATION_MODEL = "registrationModel"

        fun newInstance(phone: String): CodeConfirmFragment {
            val fragment = CodeConfirmFragment()
            fragment.phone = phone
            fragment.CONTAINER_ID = FragmentIds.codeConfirmFragment.value
            // The title is resolved when the fragment is created, and again in onCreate when the
            // system recreates it.
            fragment.PAGE_TITLE = ValtaliaApplication.instance.getString(R.string.code_confirm)
            // Capacity 2 matches the two entries put below.
            val bundle = Bundle(2)
            bundle.putString(PHONE, phone)
            bundle.putInt(CONTAINER, FragmentIds.codeConfirmFragment.value)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(registrationModel: RegistrationModel): CodeConfirmFragment {
            val fragment = CodeConfirmFragment()
            fragment.registrationModel = registrationModel
            fragment.CONTAINER_ID = FragmentIds.codeConfirmFragment.value
            fragment.PAGE_TITLE = ValtaliaApplication.instance.getString(R.string.code_confirm)
            val bundle = Bundle(2)
            // putSerializable needs RegistrationModel to implement Serializable, which this call's
            // compiling confirms.
            bundle.putSerializable(REGISTRATION_MODEL, registrationModel)
            bundle.putInt(CONTAINER, FragmentIds.codeConfirmFragment.value)
            fragment.arguments = bundle
            return fragment
        }
    }
}
