package com.valtalia.app.viewModels

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.adapters.OrdersHistoryAdapter
import com.valtalia.app.databinding.FragmentOrdersHistoryListBinding
import com.valtalia.app.helpers.MessagesHelper
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.CourierOrderModel
import java.lang.ref.WeakReference

/**
 * Screen model for the orders history. Pages are loaded one after another and appended; the next
 * page is asked for when the list is scrolled to its end.
 */
class OrdersHistoryViewModel(binding: FragmentOrdersHistoryListBinding) : BaseViewModel(), OrdersHistoryAdapter.ItemListener {

    var binding: WeakReference<FragmentOrdersHistoryListBinding> = WeakReference(binding)

    lateinit var ordersAdapter: OrdersHistoryAdapter
    lateinit var layoutManager: LinearLayoutManager

    var orders: ArrayList<CourierOrderModel> = ArrayList()

    // The first page is 1; a page shorter than pageSize is the last one.
    var page = 1
    val pageSize = 20
    var isLoading = false
    var isLastPage = false

    init {
        setActivity(binding.root.context)
    }

    fun setupViews() {
        getActivity()?.get()?.let { activity ->
            layoutManager = LinearLayoutManager(activity)
            ordersAdapter = OrdersHistoryAdapter(orders, activity)
            ordersAdapter.setActionsListener(this)

            binding.get()?.ordersList?.layoutManager = layoutManager
            binding.get()?.ordersList?.adapter = ordersAdapter

            binding.get()?.ordersList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only a scroll down that reaches the end asks for more.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        getHistory()
                    }
                }
            })
        }
    }

    fun getHistory() {
        if (isLoading || isLastPage) {
            return
        }
        val userId = SettingsHelper.settings.loginRespondModel?.user?.id ?: return

        isLoading = true
        dataLoading.postValue(true)

        WebHelper.shared.getOrdersHistory(userId.toInt(), page, pageSize) { resultType, result, error ->
            dataLoading.postValue(false)
            isLoading = false
            when (resultType) {
                WebHelper.ResultType.success -> {
                    val newOrders = result?.items ?: ArrayList()
                    if (newOrders.size < pageSize) {
                        isLastPage = true
                    }
                    page++

                    val start = orders.size
                    orders.addAll(newOrders)

                    // The adapter holds this same list, so only the new rows are announced.
                    ordersAdapter.notifyItemRangeInserted(start, newOrders.size)

                    if (orders.isEmpty()) {
                        binding.get()?.noOrdersLabel?.visibility = View.VISIBLE
                    } else {
                        binding.get()?.noOrdersLabel?.visibility = View.GONE
                    }
                }
                WebHelper.ResultType.error -> {
                    binding.get()?.root?.context?.let {
                        MessagesHelper.errorMessage(
                            it,
                            ValtaliaApplication.instance.getString(R.string.failed_to_get_orders)
                        )
                    }
                }
                else -> {}
            }
        }
    }

    // A tap on a row opens its note form.
    override fun itemClicked(item: CourierOrderModel) {
        item.isOpened = true
        val index = orders.indexOf(item)
        if (index >= 0) {
            ordersAdapter.notifyItemChanged(index)
        }
    }

    // Sends the typed note as the courier's comment on the order's address.
    override fun saveClicked(item: CourierOrderModel) {
        WebHelper.shared.addAddressComment(item.address.id, hashMapOf("comment" to (item.typedComment ?: ""))) { resultType, _, error ->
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
