/*
 * Shows the list of past orders. onCreate restores the container id from the arguments that
 * newInstance stores. onCreateView inflates the layout and gives the binding to a view model,
 * which sets up the views before it loads the history. The fragment keeps only the binding and
 * view model and has no further logic of its own.
 */
package com.valtalia.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentOrdersHistoryListBinding
import com.valtalia.app.viewModels.OrdersHistoryViewModel

class OrdersHistoryFragment : BaseFragment() {

    lateinit var binding: FragmentOrdersHistoryListBinding

    lateinit var viewModel: OrdersHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null only when there are no arguments. A missing key gives 0.
        val container = arguments?.getInt(CONTAINER)
        container?.let {
            CONTAINER_ID = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_orders_history_list,
            container,
            false
        )

        // setupViews runs before getHistory, so the views are configured before the load begins.
        viewModel = OrdersHistoryViewModel(binding)
        viewModel.setupViews()
        viewModel.getHistory()
        rootView = binding.root

        return rootView
    }

    companion object {
        fun newInstance(): OrdersHistoryFragment {
            val fragment = OrdersHistoryFragment()
            val bundle = Bundle(1)
            // The container id is stored in the bundle and also set on the field, so it holds both
            // before onCreate and after recreation.
            bundle.putInt(CONTAINER, FragmentIds.historyFragment.value)
            fragment.CONTAINER_ID = FragmentIds.historyFragment.value
            fragment.arguments = bundle
            fragment.PAGE_TITLE = ""
            return fragment
        }
    }
}
