/*
 * Shows the detail screen for one order and keeps it in step with app-wide order status. onCreate
 * reads the order id and container id from the arguments that newInstance writes, and it must run
 * before onCreateView, which passes that id to the view model. The view model gets the binding
 * itself: it loads the order, starts observers and decides which views to show. Event-bus handlers
 * pass in location freshness and status changes, and they can close the screen. When the view is
 * destroyed, the observers and three timers are stopped and a null OrderTimerEvent is posted.
 */
package com.valtalia.app.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.databinding.FragmentOrderDetailBinding
import com.valtalia.app.events.LocationUpdatedEvent
import com.valtalia.app.events.OrderIdUpdatedEvent
import com.valtalia.app.events.OrderTimerEvent
import com.valtalia.app.events.StatusAvailableEvent
import com.valtalia.app.extensions.showToastCentered
import com.valtalia.app.helpers.MessagesHelper
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.models.OrderStatusModel
import com.valtalia.app.viewModels.OrderDetailViewModel
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so this let is skipped only when there are no
        // arguments. In that case orderId keeps its default of 0.
        arguments?.getInt(ORDER_ID)?.let {
            orderId = it
        }

        arguments?.getInt(CONTAINER)?.let {
            CONTAINER_ID = it
        }
    }

    /**
     * Holds 0 until onCreate reads the arguments. onCreateView passes it to the view model, and
     * handleReloadOrders compares it with the current status's order id.
     */
    var orderId: Int = 0

    lateinit var binding: FragmentOrderDetailBinding
    lateinit var viewModel: OrderDetailViewModel

    var mapIsReady: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_order_detail,
            container,
            false
        )

        // The binding goes straight to the view model, so the view model writes to views itself.
        // setupStartState hides everything before the observers start and the data is fetched, so
        // nothing shows until the view model reveals it.
        viewModel = OrderDetailViewModel(binding, orderId)
        setupStartState()
        viewModel.startObservers()
        viewModel.getOrderData()
        rootView = binding.root

        (activity as? MainActivity)?.setFirstFollow(false)

        setupGPSInfoWindow()
        setupFlowObservers()

        return rootView
    }

    private fun setupFlowObservers() {
        copyOrderToClipBoard()
    }

    private fun copyOrderToClipBoard() {
        // Collects only while the fragment's view is at least started, so the clipboard and toast
        // are never touched in the background, and ends with that view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels a copy that is still running if a newer value arrives.
            viewModel.messageFlowToast.collectLatest { text ->
                if (!text.isNullOrEmpty()) {
                    val context = requireContext()
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // "Order Number" is only the clip's label. The copied content is the text
                    // itself.
                    val clip = ClipData.newPlainText("Order Number", text)
                    clipboard.setPrimaryClip(clip)
                    // Two string resources wrap the number. For "1234" the toast reads the order
                    // string, a space, 1234, a space, then the copied string.
                    val toastText =
                        ValtaliaApplication.instance.getString(R.string.order) + " " + text + " " + ValtaliaApplication.instance.getString(
                            R.string.copied
                        )

                    toastText.showToastCentered(context)
                    // Resetting to empty lets the same number count as a new value later. The
                    // empty emission this causes fails the check above and is ignored.
                    viewModel.messageFlowToast.value = ""
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLocationUpdate(event: LocationUpdatedEvent) {
        // Runs on the main thread and copies the shared freshness flag into the view model on
        // every location update.
        viewModel.isLocationNotFresh = SettingsHelper.isLocationNotFresh
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUpdateOrderId(event: OrderIdUpdatedEvent) {
        // Only the stored argument changes. The orderId field and the view model keep the old id
        // until onCreate reads the arguments again.
        updateParams(event.orderId)
    }

    // Closes this screen when there is no active order any more, or reloads the active order if it changed
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleReloadOrders(event: StatusAvailableEvent) {
        // True only when a current status exists and its currentOrderID equals this screen's
        // orderId.
        val haveCurrentOrder =
            SettingsHelper.settings.currentStatusModel != null && orderId == SettingsHelper.settings.currentStatusModel?.currentOrderID

        if (!haveCurrentOrder) {
            // If the view model has no status yet, nothing happens. With no current order id, the
            // screen stays only in the pickingCompleted or paymentComplete states. Example:
            // orderId 5 with current id 7 loads the active order, while orderId 5 with no current
            // id and another status removes the fragment.
            viewModel.orderStatusModel.value?.let { statusModel ->
                if (SettingsHelper.settings.currentStatusModel?.currentOrderID == null &&
                    statusModel != OrderStatusModel.pickingCompleted &&
                    statusModel != OrderStatusModel.paymentComplete
                ) {
                    (activity as? MainActivity)?.removeFragment()
                } else if (SettingsHelper.settings.currentStatusModel?.currentOrderID != this.orderId &&
                    SettingsHelper.settings.currentStatusModel?.currentOrderID != null
                ) {
                    viewModel.getActiveOrder()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the view model's observers, then cancels each timer and clears its reference, so
        // no timer keeps running after the view is gone.
        viewModel.stopObservers()
        viewModel.orderTimer?.cancel()
        viewModel.orderTimer = null
        viewModel.callTimer?.cancel()
        viewModel.callTimer = null
        viewModel.gpsTimer?.cancel()
        viewModel.gpsTimer = null
        // Posts a null timer on the default bus so that subscribers are told no order timer is
        // active.
        EventBus.getDefault().post(OrderTimerEvent(null))
    }

    private fun setupGPSInfoWindow() {
        binding.gpsButton.setOnClickListener {
            // The four suggestions are joined with newlines into one message body under the
            // how-to-GPS title.
            MessagesHelper.showMessage(
                binding.root.context,
                getString(R.string.how_to_gps),
                listOf(
                    getString(R.string.gps_suggestion_1),
                    getString(R.string.gps_suggestion_2),
                    getString(R.string.gps_suggestion_3),
                    getString(R.string.gps_suggestion_4)
                ).joinToString("\n"),
                null,
                null
            )
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Hides every action button and container, so only the view model's state decides what becomes
     * visible.
     */
    fun setupStartState() {
        binding.buttonAcceptOrder.visibility = View.GONE
        binding.buttonAtDarkstore.visibility = View.GONE
        binding.buttonAtLocation.visibility = View.GONE
        binding.buttonBeginDelivery.visibility = View.GONE
        binding.buttonDeliveryCompleted.visibility = View.GONE
        binding.buttonPickingComplete.visibility = View.GONE
        binding.buttonPlaceItems.visibility = View.GONE
        binding.bottomContainer.visibility = View.GONE
        binding.containerTop.visibility = View.GONE
        binding.infoContainer.mainContainer.visibility = View.GONE
        binding.navigationContainer.visibility = View.GONE
        binding.orderDetailList.visibility = View.GONE
        binding.pickingZoneContainer.visibility = View.GONE
        binding.pickingZonesContainer.visibility = View.GONE
    }

    /**
     * Locks on the fragment instance while it writes to the arguments bundle.
     */
    @Synchronized
    fun updateParams(orderId: Int) {
        arguments?.putInt(ORDER_ID, orderId)
    }

    companion object {
        const val ORDER_ID = "orderId"

        fun newInstance(orderId: Int): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            // Sized for the two entries below: the order id and the container id.
            val bundle = Bundle(2)
            bundle.putInt(ORDER_ID, orderId)
            bundle.putInt(CONTAINER, FragmentIds.orderDetailFragment.value)
            // CONTAINER_ID is set directly as well as stored in the bundle, so it is correct
            // before onCreate runs and is read back after recreation.
            fragment.CONTAINER_ID = FragmentIds.orderDetailFragment.value
            fragment.arguments = bundle
            fragment.PAGE_TITLE = ""
            return fragment
        }
    }
}
