package com.valtalia.app.viewModels

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.adapters.OrdersAdapter
import com.valtalia.app.databinding.FragmentOrdersListBinding
import com.valtalia.app.fragments.OrderDetailFragment
import com.valtalia.app.helpers.MessagesHelper
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.CourierOrderModel
import com.valtalia.app.models.OrderStatusModel
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.ref.WeakReference

/**
 * Screen model for the orders list. The orders are the ones MainViewModel loads and reloads; this
 * model only sorts and shows them.
 */
class OrdersListViewModel(binding: FragmentOrdersListBinding) : BaseViewModel(), OrdersAdapter.ItemListener {

    var binding: WeakReference<FragmentOrdersListBinding> = WeakReference(binding)

    lateinit var ordersAdapter: OrdersAdapter
    lateinit var layoutManager: LinearLayoutManager

    val messageFlowToast = MutableStateFlow<String?>(null)

    init {
        setActivity(binding.root.context)
    }

    fun setupViews() {
        getActivity()?.get()?.let { activity ->
            layoutManager = LinearLayoutManager(activity)
            ordersAdapter = OrdersAdapter(arrayListOf(), activity, this::onOrderIdClicked)
            ordersAdapter.setActionsListener(this)

            binding.get()?.ordersList?.layoutManager = layoutManager
            binding.get()?.ordersList?.adapter = ordersAdapter

            // Tied to the activity's lifecycle, like the observers of MainViewModel.
            (activity as? MainActivity)?.viewModel?.orders?.observe(activity) { orders ->
                showOrders(orders)
            }
        }
    }

    private fun showOrders(orders: ArrayList<CourierOrderModel>) {
        // Highest placementOrder first, so the current order leads; a new list each time, since
        // the adapter's differ ignores the list it already holds.
        val sortedOrders = ArrayList(orders.sortedByDescending { it.placementOrder })
        ordersAdapter.updateItems(applyCurrentState(sortedOrders))

        if (sortedOrders.isEmpty()) {
            binding.get()?.noOrdersLabel?.visibility = View.VISIBLE
        } else {
            binding.get()?.noOrdersLabel?.visibility = View.GONE
        }
    }

    // Marks the first and last order of each stack and whether the stack still waits for picking,
    // by the same rule as MainViewModel. Both stack-end flags are set either way, since
    // MainViewModel marks the same models in the server's order, which may differ from this list's.
    fun applyCurrentState(orders : ArrayList<CourierOrderModel>) : ArrayList<CourierOrderModel> {
        val stacks : HashMap<Int,Int> = HashMap<Int,Int>()
        for (i in 0 until orders.size) {
            val order = orders[i]
            if (order.stackId != null) {
                if (stacks.keys.contains(order.stackId)) {
                    stacks[order.stackId!!] = stacks[order.stackId!!]!! + 1
                } else {
                    stacks[order.stackId!!] = 1
                }
            }
        }
        val stackFinisher : HashMap<Int,Int> = HashMap<Int,Int>()
        for (i in 0 until orders.size) {
            val order = orders[i]
            if (order.stackId != null) {
                orders[i].isStartStack = !stackFinisher.keys.contains(order.stackId)
                if (stackFinisher.keys.contains(order.stackId)) {
                    stackFinisher[order.stackId!!] = stackFinisher[order.stackId!!]!! + 1
                } else {
                    stackFinisher[order.stackId!!] = 1
                }
                orders[i].isEndStack = stackFinisher[order.stackId] == stacks[order.stackId]
            }
        }
        for (stack in stacks.keys) {
            val targetCount = stacks[stack]
            val pickedCount = orders.filter { it.stackId == stack && it.status == OrderStatusModel.pickingCompleted }.size
            if (targetCount != null && targetCount == pickedCount) {
                for (i in 0 until orders.size) {
                    if (orders[i].stackId == stack && orders[i].status == OrderStatusModel.pickingCompleted) {
                        orders[i].isAwaitingStack = false
                    }
                }
            } else {
                for (i in 0 until orders.size) {
                    if (orders[i].stackId == stack && orders[i].status == OrderStatusModel.pickingCompleted) {
                        orders[i].isAwaitingStack = true
                    }
                }
            }
        }
        return orders
    }

    /**
     * Sends the dropped order's new place inside its stack.
     */
    fun positionSet(order: CourierOrderModel, index: Int) {
        order.stackId?.let { stackId ->
            WebHelper.shared.setOrderPos(stackId, order.id, index) { resultType, _, error ->
                when (resultType) {
                    WebHelper.ResultType.error -> {
                        binding.get()?.root?.context?.let {
                            MessagesHelper.errorMessage(it, error?.message ?: "")
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    // Opens the order only when the list shows it as openable (its arrow is visible).
    override fun itemClicked(item: CourierOrderModel) {
        if ((SettingsHelper.isUserPicker && !item.isOpenableForPicker) || (SettingsHelper.isUserSplitCourier && !item.isOpenableForSplitCourier) || (SettingsHelper.isUserCourier && !item.isOpenableForCourier) || item.isAwaitingStack == true || (item.shouldAwaitVip == true && item.isCombinedWithVip == false)) {
            return
        }
        getActivity()?.get()?.injectFragment(OrderDetailFragment.newInstance(item.id))
    }

    private fun onOrderIdClicked(orderIdString: String) {
        if (orderIdString.isNotEmpty()) {
            messageFlowToast.value = orderIdString
        }
    }
}
