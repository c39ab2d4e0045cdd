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
    /**
     * Only one of phone and registrationModel is set, depending on which factory built the
     * fragment. The other stays null.
     */
    var phone: String? = null
    var registrationModel: RegistrationModel? = null
    lateinit var binding: FragmentConfirmCodeBinding
    lateinit var viewModel: CodeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_confirm_code, container, false)

        // Either argument may be null, and the view model receives both as they are.
        viewModel = CodeViewModel(binding, phone, registrationModel)
        viewModel.setupViews()

        rootView = binding.root
        return rootView
    }

    companion object {
        fun newInstance(phone: String): CodeConfirmFragment {
            val fragment = CodeConfirmFragment()
            fragment.phone = phone
            fragment.CONTAINER_ID = FragmentIds.codeConfirmFragment.value
            // The title is resolved once, when the fragment is created.
            fragment.PAGE_TITLE = ValtaliaApplication.instance.getString(R.string.code_confirm)
            return fragment
        }

        fun newInstance(registrationModel: RegistrationModel): CodeConfirmFragment {
            val fragment = CodeConfirmFragment()
            fragment.registrationModel = registrationModel
            fragment.CONTAINER_ID = FragmentIds.codeConfirmFragment.value
            fragment.PAGE_TITLE = ValtaliaApplication.instance.getString(R.string.code_confirm)
            return fragment
        }
    }
}
