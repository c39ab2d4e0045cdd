/*
 * Runs the detail screen for one order. getOrderData loads the order, stores it and posts its
 * status to orderStatusModel, and the observer added in startObservers passes that status to
 * setupViews, which redraws the layout. Each slide button leads to an action that checks the
 * user's status in MainActivity and sends one request. On success the action reloads the order, or
 * for stacked orders asks getActiveOrder for the next order id, so the new status comes back
 * through the same observer. The binding and the activity are reached only through weak
 * references, so every UI step goes through get() and is skipped once the screen is gone. The
 * order field is lateinit, so getOrderData must succeed before any action, view setup or
 * navigation that reads it.
 */
package com.valtalia.app.viewModels

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng
import com.iambedant.text.OutlineTextView
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.adapters.OrderDetailAdapter
import com.valtalia.app.adapters.OrdersAdapter
import com.valtalia.app.adapters.ZonesAdapter
import com.valtalia.app.databinding.FragmentOrderDetailBinding
import com.valtalia.app.events.OrderIdUpdatedEvent
import com.valtalia.app.events.OrderTimerEvent
import com.valtalia.app.helpers.LocationMonitoringService
import com.valtalia.app.helpers.MessagesHelper
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.SoundHelper
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.ButtonModel
import com.valtalia.app.models.CourierOrderModel
import com.valtalia.app.models.DarkstorePickingZoneModel
import com.valtalia.app.models.OrderItemModel
import com.valtalia.app.models.OrderStatusModel
import com.valtalia.app.models.UserStatusModel
import com.valtalia.app.utils.ProgressUtils
import com.ncorti.slidetoact.SlideToActView

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.flow.MutableStateFlow

import org.greenrobot.eventbus.EventBus

/**
 * Built from the fragment's binding and the id of the order to show. orderId is a var because
 * getActiveOrder switches the screen to the courier's next order in a stack. As an
 * OrderDetailAdapter.ItemDetailListener, it receives item taps in itemDetailClicked.
 */
class OrderDetailViewModel(binding: FragmentOrderDetailBinding,var orderId: Int) : BaseViewModel() , OrderDetailAdapter.ItemDetailListener {

    /**
     * Starts empty and is filled in init. With a weak reference the views can be collected once
     * the fragment drops them, so every use goes through get() and does nothing when it returns
     * null.
     */
    var binding: WeakReference<FragmentOrderDetailBinding> = WeakReference(null)

    /**
     * The adapters and their layout managers are created only by setupAdapter, after a successful
     * getOrderData. getStackOrders, setItemsSelectable and itemDetailClicked use them, so they
     * depend on that load having happened first.
     */
    lateinit var zonesAdapter: ZonesAdapter
    lateinit var ordersAdapter: OrderDetailAdapter
    lateinit var remainingAdapter: OrdersAdapter

    lateinit var layoutManager: LinearLayoutManager
    lateinit var zonesLayoutManager: GridLayoutManager
    lateinit var remainingLayoutManager: LinearLayoutManager

    /**
     * Replaced whole on each successful getOrderData. Most methods here read it, so none of them
     * may run before the first load.
     */
    lateinit var order: CourierOrderModel

    /**
     * Posting a status here is what redraws the screen, because the observer from startObservers
     * hands it to setupViews. The initial value is null, and the observer ignores null.
     */
    var orderStatusModel: MutableLiveData<OrderStatusModel> = MutableLiveData(null)

    /**
     * Toggled by the remaining-orders button. Its observer shows or hides the remaining-orders
     * list.
     */
    var isVisibleRemainingOrders: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Zone the order is picked from or placed into. The pickingCompleted view takes it from the
     * order, and placeItemsAction sets it to the first free zone. pickingCompleteAction sends its
     * id, and setupPickZoneState shows an error when it is null.
     */
    var currentPickZone: DarkstorePickingZoneModel? = null

    /**
     * Copied from the order whenever the order belongs to a stack, and not cleared when a later
     * order has none. getActiveOrder uses it to refresh the stack list after orderId changes.
     */
    var stackId: Int? = null

    /**
     * orderTimer posts OrderTimerEvent once a second, gpsTimer fires once to end the GPS lock, and
     * callTimer counts down the call cooldown. Each setup method cancels the old timer before
     * creating a new one, so each field has at most one scheduled task.
     */
    var orderTimer: Timer? = null
    var gpsTimer: Timer? = null
    var callTimer: Timer? = null

    /**
     * Carries an order id string for the UI to show. As a StateFlow it drops a value equal to the
     * current one, so tapping the same id twice in a row emits only once.
     */
    val messageFlowToast = MutableStateFlow<String?>(null)

    /**
     * The binding is stored before setupActions, which wires every listener through binding.get().
     * setActivity receives the root view's context, and the rest of the class reaches the activity
     * through getActivity().
     */
    init {
        this.binding = WeakReference(binding)

        setActivity(binding.root.context)

        setupActions()
    }

    /**
     * Raises the GPS lock only when all of these hold: settings report a stale location, the order
     * is not in paymentComplete, pickingCompleted or courierPicking, and the user is not a picker.
     * Example: a courier with a stale fix on a courierTracking order is locked, but the same
     * courier on courierPicking is not. Any other combination writes false, which clears the lock.
     */
    fun setupGPS() {
        isLocationNotFresh = (SettingsHelper.isLocationNotFresh && order.status != OrderStatusModel.paymentComplete &&
                order.status != OrderStatusModel.pickingCompleted &&
                order.status != OrderStatusModel.courierPicking &&
                !SettingsHelper.isUserPicker)
    }

    /**
     * Disables all seven slide buttons whatever their visibility, so no status change can be sent
     * while the GPS lock is up.
     */
    private fun lockButtons() {
        binding.get()?.let {
            it.buttonBeginDelivery.isEnabled = false
            it.buttonAcceptOrder.isEnabled = false
            it.buttonAtDarkstore.isEnabled = false
            it.buttonAtLocation.isEnabled = false
            it.buttonPlaceItems.isEnabled = false
            it.buttonPickingComplete.isEnabled = false
            it.buttonDeliveryCompleted.isEnabled = false
        }
    }

    /**
     * Re-enables the same seven buttons, including any that an action disabled while its request
     * was in flight.
     */
    fun unlockButtons() {
        binding.get()?.let {
            it.buttonBeginDelivery.isEnabled = true
            it.buttonAcceptOrder.isEnabled = true
            it.buttonAtDarkstore.isEnabled = true
            it.buttonAtLocation.isEnabled = true
            it.buttonPlaceItems.isEnabled = true
            it.buttonPickingComplete.isEnabled = true
            it.buttonDeliveryCompleted.isEnabled = true
        }
    }

    // The setter only updates the UI; the stored value is never changed.
    var isLocationNotFresh: Boolean = false
        set(value){
            // The UI change goes through runOnUiThread, so the setter can be called from any
            // thread. True locks the buttons, shows the loader and shows the GPS container; false
            // reverses all three. Nothing happens when the activity or the binding is gone.
            getActivity()?.let { activityWeakRef ->
                activityWeakRef.get()?.let { activity -> 
                    activity.runOnUiThread {
                        binding.get()?.let { binding ->
                            if (value) {
                                lockButtons()
                                binding.loaderContainer?.let {
                                    ProgressUtils.showLoadingProgress(it)
                                }
                                binding.gpsContainer.visibility = View.VISIBLE
                            } else {
                                unlockButtons()
                                binding.loaderContainer?.let {
                                    ProgressUtils.hideLoadingProgress(it)
                                }

                                binding.gpsContainer.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
        }


    /**
     * Opens or collapses the client info block and swaps the arrow to match: down when open, right
     * when closed. Unlike the info button handler, it does not animate.
     */
    private fun setInfoVisible(isVisible: Boolean) {
        binding.get()?.let {
            if (!isVisible){
                it.infoContainer.infoIcon.setImageResource(R.drawable.ic_right_arrow)
                it.infoContainer.infoData.visibility = View.GONE

            } else {
                it.infoContainer.infoData.visibility = View.VISIBLE
                it.infoContainer.infoIcon.setImageResource(R.drawable.ic_arrow_down)
            }
        }
    }


    /**
     * Asks the server to connect a call to the customer, at most once every 60 seconds. The last
     * call time is kept in settings and saved. An order with no customer, or with a customer id of
     * 0 or below, does nothing.
     */
    private fun performCallRequest() {
        if ((order.customer?.id ?: 0L) > 0L){
            // Time is in seconds since the epoch. Example: with lastCallDate 1000 and the time now
            // 1030, 1060 > 1030, so the tap is ignored. From 1060 on, a call goes through.
            val timestamp = System.currentTimeMillis() / 1000
            if (SettingsHelper.settings.lastCallDate + 60 > timestamp)
                return
            // The time is stored before the request is sent, so a failed request still starts the
            // 60-second wait.
            SettingsHelper.settings.lastCallDate = timestamp
            SettingsHelper.saveSettings()
            binding.get()?.infoContainer?.clientPhoneTitle?.text = binding.get()
                ?.root?.context?.getString(R.string.waitForCallShort)

            // Starts the on-screen countdown right after the stored time changes, because
            // setupCallTimer checks that same 60-second window.
            setupCallTimer()

            dataLoading.postValue(true)
            order.customer?.let {
                // The result dialog is shown on the main thread. An error that comes without a
                // message shows an empty text.
                WebHelper.shared.requestCall(it.id) { resultType, status, statusMessage ->
                    dataLoading.postValue(false)
                    getActivity()
                        ?.get()?.runOnUiThread {
                            binding.get()?.let { binding ->
                                when (resultType) {
                                    WebHelper.ResultType.success -> {
                                        MessagesHelper.showMessage(
                                            binding.root.context,
                                            binding.root.context.getString(R.string.callTheCustomer),
                                            binding.root.context.getString(R.string.waitForCall),
                                            null
                                        )
                                    }

                                    WebHelper.ResultType.error -> {
                                        MessagesHelper.errorMessage(
                                            binding.root.context,
                                            statusMessage?.message ?: ""
                                        )
                                    }

                                    else -> {}
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Wires every tap and slide control, called once from init. The handlers read the lateinit
     * order, so they rely on getOrderData having loaded it first.
     */
    private fun setupActions() {
        binding.get()?.let { binding ->
            binding.remainingOrdersButton.setOnClickListener {
                setupActionsRemainingOrdersClick()
            }

            binding.infoContainer.clientInfoButton.setOnClickListener {
                setupActionsClientInfoClick(binding)
            }

            binding.infoContainer.clientPhone.setOnClickListener {
                performCallRequest()
            }

            binding.buttonBeginDelivery.onSlideCompleteListener = object :
                SlideToActView.OnSlideCompleteListener {
                // A stacked order starts delivery for the whole stack; a single order starts only
                // itself.
                override fun onSlideComplete(view: SlideToActView) {
                    // Handle slide complete
                    if (order.stackId != null) {
                        beginDeliveryStackAction()
                    } else {
                        beginDeliveryAction()
                    }
                }
            }

            binding.buttonAtLocation.onSlideCompleteListener = object :
                SlideToActView.OnSlideCompleteListener {
                override fun onSlideComplete(view: SlideToActView) {
                    // Handle slide complete
                    atLocationAction()
                }
            }

            binding.buttonDeliveryCompleted.onSlideCompleteListener = object :
                SlideToActView.OnSlideCompleteListener {
                override fun onSlideComplete(view: SlideToActView) {
                    // Handle slide complete
                    deliveryCompletedAction()
                }
            }

            binding.buttonAtDarkstore.onSlideCompleteListener = object :
                SlideToActView.OnSlideCompleteListener {
                override fun onSlideComplete(view: SlideToActView) {
                    // Handle slide complete
                    atDarkstoreAction()
                }
            }

            binding.buttonAcceptOrder.onSlideCompleteListener = object :
                SlideToActView.OnSlideCompleteListener {
                override fun onSlideComplete(view: SlideToActView) {
                    // Handle slide complete
                    acceptOrderAction()
                }
            }

            binding.buttonPickingComplete.onSlideCompleteListener = object :
                SlideToActView.OnSlideCompleteListener {
                override fun onSlideComplete(view: SlideToActView) {
                    // Handle slide complete
                    pickingCompleteAction()
                }
            }

            binding.buttonPlaceItems.onSlideCompleteListener = object :
                SlideToActView.OnSlideCompleteListener {
                override fun onSlideComplete(view: SlideToActView) {
                    // Handle slide complete
                    placeItemsAction()
                }
            }

            binding.googleMapsIcon.setOnClickListener {
                setupActionsGoogleMapsClick()
            }
        }
    }

    /**
     * Flips the flag, with null counting as false, so null or false becomes true. The visible
     * change comes from the observer in startObservers.
     */
    private fun setupActionsRemainingOrdersClick() {
        isVisibleRemainingOrders.postValue(isVisibleRemainingOrders.value != true)
    }

    /**
     * Animates the next layout change inside mainLayout, then toggles the info block based on its
     * current visibility. It uses the same icons as setInfoVisible.
     */
    private fun setupActionsClientInfoClick(binding: FragmentOrderDetailBinding) {
        TransitionManager.beginDelayedTransition(binding.mainLayout)
        if (binding.infoContainer.infoData.visibility == View.VISIBLE) {
            binding.infoContainer.infoIcon.setImageResource(R.drawable.ic_right_arrow)
            binding.infoContainer.infoData.visibility = View.GONE
        } else {
            binding.infoContainer.infoData.visibility = View.VISIBLE
            binding.infoContainer.infoIcon.setImageResource(R.drawable.ic_arrow_down)
        }
    }

    /**
     * While the courier is heading to the client or standing there, navigation targets the client.
     * In every other status, including null, it targets the darkstore.
     */
    private fun setupActionsGoogleMapsClick() {
        if (orderStatusModel.value == OrderStatusModel.courierTracking || orderStatusModel.value == OrderStatusModel.courierAtLocation) {
            openNavigationToClient()
        } else {
            openNavigationToDarkstore()
        }
    }

    /**
     * Both observers are tied to the activity's lifecycle, so they fire only while it is at least
     * started. Each call adds new observers, and stopObservers removes all of the activity's
     * observers from both LiveData, so the two calls should be made in pairs.
     */
    fun startObservers() {
        getActivity()?.let { activityWeakRef ->
            activityWeakRef.get()?.let { activity ->
                isVisibleRemainingOrders.observe(activity) {
                    setRemaininOrdersVisibleState()
                }

                orderStatusModel.observe(activity) { orderStatus ->
                    activity.runOnUiThread {
                        // A null status, the initial value, draws nothing.
                        orderStatus?.let {
                            setupViews(
                                it,
                                activity.applicationContext
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes only the list's visibility; getStackOrders decides whether the button itself is
     * shown.
     */
    private fun setRemaininOrdersVisibleState() {
        if (isVisibleRemainingOrders.value == true) {
            binding.get()?.recyclerRemainingOrders?.visibility = View.VISIBLE
        } else {
            binding.get()?.recyclerRemainingOrders?.visibility = View.GONE
        }
    }

    fun stopObservers() {
        getActivity()?.let { activityWeakRef ->
            activityWeakRef.get()?.let { activity ->
                isVisibleRemainingOrders.removeObservers(activity)
                orderStatusModel.removeObservers(activity)
            }
        }
    }

    /**
     * Loads orderId from the server and rebuilds the screen from it. On success it replaces order,
     * rebuilds the adapters, posts the status that triggers setupViews, refreshes the stack orders
     * when there is a stack, and restarts the GPS lock check.
     */
    fun getOrderData() {
        dataLoading.postValue(true)

        WebHelper.shared.getOrder(orderId ) { resultType, _order, statusModel ->
            dataLoading.postValue(false)
            when (resultType) {
                WebHelper.ResultType.success -> {
                    _order?.let {
                        order = it

                        // sortedWith is stable, so unchecked items move to the front and each
                        // group keeps the server order. Example: [A checked, B unchecked, C
                        // checked] becomes [B, A, C]. The sorted copy is taken before the list is
                        // cleared and refilled in place, so order.items stays the same list
                        // object.
                        val newItems = order.items?.sortedWith(compareBy { item -> item.isChecked })

                        order.items?.clear()
                        newItems?.let {
                            order.items?.addAll(newItems)
                        }
                        // The adapters must exist before the status is posted, because setupViews
                        // for courierPicking calls setItemsSelectable, which uses ordersAdapter.
                        // They must also exist before getStackOrders, which fills zonesAdapter and
                        // remainingAdapter.
                        setupAdapter()

                        orderStatusModel.postValue(it.status)

                        if (order.stackId != null) {
                            stackId = order.stackId
                            // Non-null here because of the check above. The cached copy lets
                            // getActiveOrder refresh the stack after orderId changes.
                            getStackOrders(order.stackId!!)
                        }
                    }

                    // setupGPS may raise the lock, and setupGPSTimer clears it 5000 ms later, so a
                    // lock raised here lasts about five seconds. Both run on the main thread after
                    // the order has been stored.
                    getActivity()?.let { activity ->
                        activity.get()?.runOnUiThread {
                            setupGPS()
                            setupGPSTimer()
                        }
                    }
                }

                // A failed load keeps the previous order and status on screen and shows only a
                // generic error.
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

    /**
     * Fetches every order in a stack. All of them go to the zones grid; the ones still waiting for
     * delivery go to the remaining-orders list.
     */
    private fun getStackOrders(stackId: Int) {
        WebHelper.shared.stackOrders(stackId) { resultType, orders, statusModel ->
            when (resultType) {
                WebHelper.ResultType.success -> {
                    getActivity()?.let { activity ->
                        activity.get()?.runOnUiThread {
                            orders?.let { orders ->
                                zonesAdapter.updateItems(orders)

                                // Remaining orders are the courierTracking orders other than the
                                // courier's current order taken from the saved status. Without a
                                // saved current id, none are excluded. Example: ids 10, 11 and 12,
                                // all courierTracking, with current id 10 leave 11 and 12, so the
                                // button reads 2 orders remaining.
                                var remainingOrders =
                                    orders.filter { order ->
                                        val isCourierActive =
                                            SettingsHelper.settings.currentStatusModel?.currentOrderID?.let {
                                                order.id == it.toInt()
                                            } ?: run {
                                                false
                                            }

                                        !isCourierActive && order.status == OrderStatusModel.courierTracking

                                    }

                                // The filtered list holds the same objects as orders. Setting
                                // status here therefore also changes those objects in orders,
                                // after orders has already been passed to zonesAdapter.
                                for (i in remainingOrders.indices) {
                                    remainingOrders[i].status = OrderStatusModel.waiting
                                }

                                remainingAdapter.updateItems(remainingOrders)

                                zonesAdapter.notifyDataSetChanged()
                                remainingAdapter.notifyDataSetChanged()

                                binding.get()?.remainingOrdersButton?.text =
                                    "${remainingOrders.count()} orders remaining"
                                // With no remaining orders, both the list and its button are
                                // hidden. Otherwise only the button is shown, and the list's
                                // visibility is left to the toggle.
                                if (remainingOrders.count() == 0) {
                                    binding.get()?.recyclerRemainingOrders?.visibility = View.GONE
                                    binding.get()?.remainingOrdersButton?.visibility = View.GONE
                                } else {
                                    binding.get()?.remainingOrdersButton?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }

                // On error, the loading flag is cleared directly through value, and the server
                // message goes to errorRespond. An error with no status model shows nothing.
                WebHelper.ResultType.error -> {
                    dataLoading.value = false
                    statusModel?.let {
                        errorRespond(it.message)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Creates fresh layout managers and adapters on each order load. The item list is set up only
     * when the order has items, while the two-column zones grid and the remaining list start empty
     * until getStackOrders fills them. Nothing is created when the activity is gone.
     */
    private fun setupAdapter() {
        getActivity()?.let { activityWeakRef ->
            activityWeakRef.get()?.let { activity ->
                layoutManager = LinearLayoutManager(activity)
                zonesLayoutManager = GridLayoutManager(activity, 2)
                remainingLayoutManager = LinearLayoutManager(activity)


                order.items?.let { ordersItems ->
                    ordersAdapter = OrderDetailAdapter(ordersItems, activity)

                    binding.get()?.orderDetailList?.layoutManager = layoutManager
                    binding.get()?.orderDetailList?.adapter = ordersAdapter
                    // Registers this view model so that item taps reach itemDetailClicked.
                    ordersAdapter.setActionsListener(this)
                }

                zonesAdapter = ZonesAdapter(arrayListOf(), activity)
                // A tap on a remaining order passes its id string to onOrderIdClicked.
                remainingAdapter =
                    OrdersAdapter(arrayListOf(), activity, this::onOrderIdClicked)


                binding.get()?.recyclerZones?.layoutManager = zonesLayoutManager
                binding.get()?.recyclerRemainingOrders?.layoutManager = remainingLayoutManager

                binding.get()?.recyclerZones?.adapter = zonesAdapter
                binding.get()?.recyclerRemainingOrders?.adapter = remainingAdapter
            }
        }




    }

    /**
     * Empty ids are dropped; any other id is pushed to messageFlowToast.
     */
    fun onOrderIdClicked(orderIdString: String) {
        if (orderIdString.isNotEmpty()){
            messageFlowToast.value = orderIdString
        }
    }

    /**
     * Marks every item as ready to pick, then redraws the whole list. It is called only from the
     * courierPicking branch of setupViews.
     */
    private fun setItemsSelectable() {
        order.items?.let {
            for (i in it.indices) {
                order.items?.get(i)?.isReadyToPick = true
            }
        }
        ordersAdapter.notifyDataSetChanged()
    }

    /**
     * Compares checked items with all items to decide which finishing button to show. Example: 3
     * checked of 5 shows 3 of 5, with the picking texts visible and the finishing buttons hidden.
     * At 5 of 5 the texts are hidden and one button appears. An order with no items counts as 0 of
     * 0 and is treated as fully picked.
     */
    private fun setupPickerCount() {
        val count = order.items?.count { it.isChecked == true } ?: 0
        val all = order.items?.count() ?: 0

        binding.get()?.pickingCountText?.text = "$count of $all"

        if (all == count) {
            binding.get()?.apply {
                pickingBottomText.visibility = View.INVISIBLE
                pickingCountText.visibility = View.INVISIBLE

                // When every item is picked: pickers get the place-items button; couriers on a
                // stacked order with virtual split enabled get picking complete; everyone else
                // gets begin delivery.
                if (SettingsHelper.isUserPicker) {
                    buttonPlaceItems.visibility = View.VISIBLE
                } else if (SettingsHelper.isUserCourier &&
                    SettingsHelper.settings.currentDarkstoreModel?.isVirtSplitEnabled == true &&
                    order.stackId != null
                ) {
                    buttonPickingComplete.visibility = View.VISIBLE
                } else {
                    buttonBeginDelivery.visibility = View.VISIBLE
                }
            }
        } else {
            binding.get()?.apply {
                pickingBottomText.visibility = View.VISIBLE
                pickingCountText.visibility = View.VISIBLE

                // While picking is unfinished, a picker's place-items button is hidden. For other
                // users, both picking complete and begin delivery are hidden.
                if (SettingsHelper.isUserPicker) {
                    buttonPlaceItems.visibility = View.INVISIBLE
                } else {
                    buttonPickingComplete.visibility = View.INVISIBLE
                    buttonBeginDelivery.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Posts OrderTimerEvent(order) at once on the calling thread. The timer then posts again
     * immediately and every 1000 ms after that on its own thread, so subscribers get two events at
     * the start. The task reads the order field at each tick, so a reloaded order is reported from
     * the next tick on.
     */
    private fun setupTimer() {
        orderTimer?.cancel()
        orderTimer = Timer()

        EventBus.getDefault().post(OrderTimerEvent(order))
        orderTimer?.let {
            it.schedule(object : TimerTask() {
                override fun run() {
                    EventBus.getDefault().post(OrderTimerEvent(order))
                }
            }, 0, 1000)
        }
    }

    /**
     * One-shot task. After 5000 ms it clears the GPS lock on the main thread, cancels the timer
     * and drops the reference.
     */
    private fun setupGPSTimer() {
        gpsTimer?.cancel()
        gpsTimer = Timer()

        gpsTimer?.let {
            it.schedule(object : TimerTask() {
                override fun run() {
                    getActivity()?.let { activityWeakRef ->
                        activityWeakRef.get()?.runOnUiThread {
                            isLocationNotFresh = false
                            gpsTimer?.cancel()
                            gpsTimer = null
                        }
                    }
                }
            }, 5000)
        }
    }

    /**
     * Starts only while the 60-second call window is open; otherwise the caller's label stays. The
     * task runs at once and then every second.
     */
    private fun setupCallTimer() {
        val timestamp = System.currentTimeMillis() / 1000
        if (SettingsHelper.settings.lastCallDate + 60 > timestamp) {
            callTimer?.cancel()
            callTimer = Timer()

            callTimer?.let {
                it.schedule(object : TimerTask() {
                    override fun run() {

                        val timestamp = System.currentTimeMillis() / 1000
                        if (SettingsHelper.settings.lastCallDate + 60 > timestamp) {
                            // Seconds left in the window. Example: lastCallDate 1000 with the time
                            // now 1015 gives 1060 - 1015 = 45, shown after the wait label as (45).
                            val diff =
                                (SettingsHelper.settings.lastCallDate + 60) - timestamp

                            getActivity()?.let { activityWeakRef ->
                                activityWeakRef.get()?.runOnUiThread {
                                    binding.get()?.let { binding ->
                                        TransitionManager.beginDelayedTransition(binding.infoContainer.clientPhone)
                                        binding.infoContainer.clientPhoneTitle.text =
                                            binding.root.context.getString(R.string.waitForCallShort) + " (" +diff+ ")"
                                    }
                                }
                            }
                        } else {
                            // Once the window has closed, the label goes back to the call prompt
                            // and the timer cancels itself, which ends the countdown.
                            getActivity()?.let { activityWeakRef ->
                                activityWeakRef.get()?.runOnUiThread {
                                    binding.get()?.let { binding ->
                                        TransitionManager.beginDelayedTransition(binding.infoContainer.clientPhone)
                                        binding.infoContainer.clientPhoneTitle.text =
                                            binding.root.context.getString(R.string.callTheCustomer)
                                    }
                                }                            }

                            callTimer?.cancel()
                        }
                    }
                }, 0, 1000)
            }
        }
    }


    /**
     * Redraws the screen for one status. It first fills the parts shared by all statuses (client
     * info, order id, color tag, PIN), then runs one branch per status that sets view visibility
     * and may start the order timer or a delayed map refresh. It reads the order field, so the
     * order must be loaded before any status is posted.
     */
    fun setupViews(status: OrderStatusModel, context: Context) {
        binding.get()?.let {
            // Animates the visibility changes below within containerTop.
            TransitionManager.beginDelayedTransition(it.containerTop)

            if (order.verifyAge == true) {
                it.infoContainer.clientIdCheck.visibility = View.VISIBLE
            } else {
                it.infoContainer.clientIdCheck.visibility = View.GONE
            }

            // A missing first or last name becomes an empty string, so null never appears in the
            // text.
            it.infoContainer.clientNameValue.text =
                "${order.customer?.firstname ?: ""} ${order.customer?.lastname ?: ""} "
            it.infoContainer.clientCommentValue.text = order.comment

            if (order.silentDelivery) {
                it.infoContainer.silentDelivery.visibility = View.VISIBLE
            } else {
                it.infoContainer.silentDelivery.visibility = View.GONE
            }

            // The call label is reset first. setupCallTimer then replaces it with a countdown if
            // the 60-second window is still open.
            it.infoContainer.clientPhoneTitle.text =
                it.root.context.getString(R.string.callTheCustomer)

            setupCallTimer()

            it.infoContainer.clientDeliveryValue.text = order.addressString
            it.infoContainer.clientDeliverySpecial.text = order.address.label

            it.infoContainer.clientEstimationValue.text = order.estimateDeliveryText

            val orderIdTextView = it.orderId
            // Must run before the color tint below, because setupOrderId clears the background
            // that the tint sets.
            setupOrderId(orderIdTextView, context)

            // Only split couriers on stacked orders get the order id tinted with the order's
            // color. Color.parseColor throws IllegalArgumentException on a string it cannot read,
            // which leaves the id untinted.
            if (SettingsHelper.isUserSplitCourier && order.stackId != null) {
                order.color?.let { orderColor ->
                    try {
                        val color = Color.parseColor(orderColor)

                        it.orderId.background =
                            it.root.context.getDrawable(R.drawable.info_color_simple)
                        (it.orderId.background as? GradientDrawable)?.setColor(color)
                    } catch (e: Exception) {
                        // An invalid color string is ignored.
                    }
                }
            }

            // Defaults set before the status branch: the bottom container is shown, and both zone
            // views and the color tag start hidden.
            it.bottomContainer.visibility = View.VISIBLE
            it.pickingZonesContainer.visibility = View.GONE
            it.pickingZoneContainer.visibility = View.GONE

            it.infoContainer.colorDeliveryInfo.visibility = View.GONE

            order.let { order ->
                if (order.isPinShowed) {
                    it.infoContainer.pinCheckContainer.visibility = View.VISIBLE
                    // takeLast(4) keeps at most four characters: id 123456 shows 3456, and id 42
                    // shows 42.
                    val lastFourDigits = order.id.toString().takeLast(4)
                    it.infoContainer.pinCheckText.text =
                        it.root.context.getString(R.string.pinCheckText) + " $lastFourDigits"
                } else {
                    it.infoContainer.pinCheckContainer.visibility = View.GONE
                }
            }


            // For split couriers, the color tag appears only when the color parses. The zone
            // number text is cleared before it is filled, so an order without a zone number shows
            // nothing.
            if (SettingsHelper.isUserSplitCourier) {
                order.color?.let { orderColor ->
                    try {
                        val color = Color.parseColor(orderColor)
                        (it.infoContainer.colorDeliveryInfo.background as? GradientDrawable)?.setColor(
                            color
                        )
                        it.infoContainer.colorDeliveryInfo.visibility = View.VISIBLE
                    } catch (exception: Exception) {
                        // An invalid color string is ignored.
                    }
                }

                it.infoContainer.colorDeliveryInfoZoneNumber.text = ""
                order.zoneNumber?.let { zoneNumber ->
                    it.infoContainer.colorDeliveryInfoZoneNumber.text = zoneNumber
                }
            } else {
                it.infoContainer.colorDeliveryInfo.visibility = View.GONE
            }

            when (status) {
                // Order not yet accepted: client name, phone and the accept button are shown. When
                // addresses are hidden overall, the address and estimate are hidden too, but
                // pickers always see them because their check comes second.
                OrderStatusModel.new_,
                OrderStatusModel.paymentComplete,
                OrderStatusModel.pendingPayment -> {
                    it.containerTop.visibility = View.VISIBLE
                    it.infoContainer.mainContainer.visibility = View.VISIBLE
                    it.infoContainer.clientName.visibility = View.VISIBLE
                    it.infoContainer.clientPhone.visibility = View.VISIBLE

                    if (!SettingsHelper.isAddressVisibleOverall) {
                        it.infoContainer.clientDelivery.visibility = View.GONE
                        it.infoContainer.clientEstimation.visibility = View.GONE
                    }

                    if (SettingsHelper.isUserPicker) {
                        it.infoContainer.clientDelivery.visibility = View.VISIBLE
                        it.infoContainer.clientEstimation.visibility = View.VISIBLE
                    }


                    it.pickingBottomText.visibility = View.INVISIBLE
                    it.pickingCountText.visibility = View.INVISIBLE

                    it.buttonAcceptOrder.visibility = View.VISIBLE
                    it.buttonAtDarkstore.visibility = View.INVISIBLE
                }

                OrderStatusModel.courierAccepted -> {
                    TODO()
                }

                // Courier on the way to the client: the item list is hidden, the at-location
                // button is the only action shown, and the client info block is opened.
                OrderStatusModel.courierTracking -> {
                    it.pickingBottomText.visibility = View.INVISIBLE
                    it.pickingCountText.visibility = View.INVISIBLE

                    it.infoContainer.mainContainer.visibility = View.VISIBLE
                    it.containerTop.visibility = View.VISIBLE

                    it.infoContainer.clientInfoButton.visibility = View.VISIBLE

                    it.infoContainer.clientEstimation.visibility = View.VISIBLE

                    it.infoContainer.infoData.visibility = View.GONE

                    it.pickingBottomText.visibility = View.INVISIBLE
                    it.pickingCountText.visibility = View.INVISIBLE

                    it.orderDetailList.visibility = View.GONE
                    it.buttonAtLocation.visibility = View.VISIBLE
                    it.buttonAtDarkstore.visibility = View.INVISIBLE
                    it.buttonDeliveryCompleted.visibility = View.INVISIBLE
                    it.buttonBeginDelivery.visibility = View.INVISIBLE

                    it.infoContainer.clientName.visibility = View.VISIBLE
                    it.infoContainer.clientPhone.visibility = View.VISIBLE
                    it.infoContainer.clientDelivery.visibility = View.VISIBLE
                    it.infoContainer.clientComment.visibility = View.VISIBLE
                    it.infoContainer.clientEstimation.visibility = View.VISIBLE

                    it.pickingZoneContainer.visibility = View.INVISIBLE
                    it.navigationContainer.visibility = View.VISIBLE

                    setInfoVisible(true)

                    // The route refresh waits 500 ms on the main looper and runs only if a current
                    // location is known. It reads the client coordinates from the order at that
                    // moment.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                       LocationMonitoringService.location?.let { location ->
                           val clientCoordinate = LatLng(order.address.latitude, order.address.longitude)
                           showRouteOnMap(
                               LatLng(location.latitude, location.longitude),
                               clientCoordinate
                           )
                       }
                    }, 500)

                    setupTimer()
                }

                // Courier at the client: the info block stays open, only the delivery-completed
                // button is shown, and the estimate is hidden.
                OrderStatusModel.courierAtLocation -> {
                    it.pickingZoneContainer.visibility = View.INVISIBLE
                    it.pickingCountText.visibility = View.INVISIBLE

                    it.infoContainer.mainContainer.visibility = View.VISIBLE
                    it.containerTop.visibility = View.VISIBLE

                    it.infoContainer.clientInfoButton.visibility = View.VISIBLE

                    it.orderDetailList.visibility = View.GONE
                    it.infoContainer.infoData.visibility = View.VISIBLE

                    it.pickingBottomText.visibility = View.INVISIBLE
                    it.pickingCountText.visibility = View.INVISIBLE

                    it.buttonAtLocation.visibility = View.INVISIBLE
                    it.buttonAtDarkstore.visibility = View.INVISIBLE
                    it.buttonDeliveryCompleted.visibility = View.VISIBLE

                    it.infoContainer.clientName.visibility = View.VISIBLE
                    it.infoContainer.clientPhone.visibility = View.VISIBLE
                    it.infoContainer.clientDelivery.visibility = View.VISIBLE
                    it.infoContainer.clientComment.visibility = View.VISIBLE

                    it.navigationContainer.visibility = View.VISIBLE
                    it.infoContainer.clientEstimation.visibility = View.GONE

                    setupTimer()
                }

                // Delivery finished: the at-darkstore button is shown for the return trip. The
                // route refresh after 500 ms targets the darkstore, and is scheduled only when
                // both a current location and a darkstore address exist.
                OrderStatusModel.courierCompleted,
                OrderStatusModel.completed -> {
                    it.pickingZoneContainer.visibility = View.INVISIBLE
                    it.pickingCountText.visibility = View.INVISIBLE

                    it.infoContainer.mainContainer.visibility = View.VISIBLE
                    it.containerTop.visibility = View.VISIBLE

                    it.orderDetailList.visibility = View.GONE

                    it.infoContainer.clientInfoButton.visibility = View.VISIBLE
                    it.infoContainer.infoData.visibility = View.GONE

                    it.pickingBottomText.visibility = View.INVISIBLE
                    it.pickingCountText.visibility = View.INVISIBLE

                    it.buttonAtLocation.visibility = View.INVISIBLE
                    it.buttonDeliveryCompleted.visibility = View.INVISIBLE
                    it.buttonAtDarkstore.visibility = View.VISIBLE

                    it.infoContainer.clientName.visibility = View.VISIBLE
                    it.infoContainer.clientPhone.visibility = View.VISIBLE
                    it.infoContainer.clientDelivery.visibility = View.VISIBLE
                    it.infoContainer.clientComment.visibility = View.VISIBLE

                    it.navigationContainer.visibility = View.VISIBLE

                    LocationMonitoringService.location?.let { location ->
                        order.darkstore.address?.let {
                            val darkstoreCoordinate = LatLng(it.latitude, it.longitude)

                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                showRouteOnMap(
                                    LatLng(location.latitude, location.longitude),
                                    darkstoreCoordinate
                                )
                            }, 500)
                        }
                    }

                    setupTimer()
                }

                // Picked order waiting for the courier. Several views are set twice in this
                // branch, and the later value is the one that stays. The client details, top
                // container and info toggle end up INVISIBLE, and begin delivery ends up VISIBLE.
                OrderStatusModel.pickingCompleted -> {
                    it.infoContainer.mainContainer.visibility = View.VISIBLE
                    it.containerTop.visibility = View.VISIBLE

                    it.infoContainer.clientInfoButton.visibility = View.VISIBLE
                    it.infoContainer.infoData.visibility = View.INVISIBLE

                    it.pickingBottomText.visibility = View.INVISIBLE
                    it.pickingCountText.visibility = View.INVISIBLE

                    it.buttonAtLocation.visibility = View.INVISIBLE
                    it.buttonDeliveryCompleted.visibility = View.INVISIBLE
                    it.buttonBeginDelivery.visibility = View.VISIBLE

                    it.infoContainer.clientName.visibility = View.VISIBLE
                    it.infoContainer.clientPhone.visibility = View.VISIBLE
                    it.infoContainer.clientDelivery.visibility = View.VISIBLE
                    it.infoContainer.clientComment.visibility = View.VISIBLE

                    it.infoContainer.clientEstimation.visibility = View.GONE

                    it.buttonAtDarkstore.visibility = View.INVISIBLE

                    it.orderDetailList.visibility = View.GONE

                    it.infoContainer.mainContainer.visibility = View.INVISIBLE
                    it.containerTop.visibility = View.INVISIBLE

                    it.infoContainer.clientInfoButton.visibility = View.INVISIBLE
                    it.infoContainer.infoData.visibility = View.INVISIBLE

                    it.pickingBottomText.visibility = View.INVISIBLE
                    it.pickingCountText.visibility = View.INVISIBLE

                    it.buttonAtLocation.visibility = View.INVISIBLE
                    it.buttonDeliveryCompleted.visibility = View.INVISIBLE
                    it.buttonBeginDelivery.visibility = View.VISIBLE

                    it.infoContainer.clientName.visibility = View.INVISIBLE
                    it.infoContainer.clientPhone.visibility = View.INVISIBLE
                    it.infoContainer.clientDelivery.visibility = View.INVISIBLE
                    it.infoContainer.clientComment.visibility = View.INVISIBLE

                    // Stacked orders show the zones grid; single orders show the single-zone view.
                    if (order.stackId != null) {
                        it.pickingZonesContainer.visibility = View.VISIBLE
                        it.pickingZoneContainer.visibility = View.GONE
                    } else {
                        it.pickingZoneContainer.visibility = View.VISIBLE
                        it.pickingZonesContainer.visibility = View.GONE
                    }

                    it.pickingCountText.visibility = View.INVISIBLE
                    currentPickZone = order.darkstorePickingZone

                    // A single order without a zone shows the no_free_zones error; a stacked one shows
                    // the zones list instead, so it skips the single zone view.
                    // setupPickZoneState also makes the picking-complete button visible, and the
                    // lines below hide it again, so they must stay after this call.
                    if (order.stackId == null || currentPickZone != null) setupPickZoneState()

                    // setupPickZoneState writes its own label text, and this line replaces it, so
                    // a zone here reads as one to pick from.
                    it.placeItemsLabel.text = ValtaliaApplication.instance.getString(R.string.pick_order_from)
                    it.buttonPlaceItems.visibility = View.INVISIBLE
                    it.buttonPickingComplete.visibility = View.INVISIBLE
                    it.buttonBeginDelivery.visibility = View.VISIBLE

                    // Address and estimate are hidden only when addresses are hidden overall and
                    // the user is not a courier.
                    if (!SettingsHelper.isAddressVisibleOverall && !SettingsHelper.isUserCourier) {
                        it.infoContainer.clientDelivery.visibility = View.GONE
                        it.infoContainer.clientEstimation.visibility = View.GONE
                    }
                }

                // Picking in progress: setupPickerCount sets the counter and finishing buttons,
                // the item list is shown, and every item is made tappable.
                OrderStatusModel.courierPicking -> {
                    setupPickerCount()

                    it.containerTop.visibility = View.VISIBLE
                    it.infoContainer.mainContainer.visibility = View.VISIBLE

                    it.orderDetailList.visibility = View.VISIBLE

                    it.infoContainer.clientName.visibility = View.VISIBLE
                    it.infoContainer.clientPhone.visibility = View.VISIBLE
                    it.infoContainer.clientDelivery.visibility = View.VISIBLE

                    it.buttonAcceptOrder.visibility = View.GONE
                    it.buttonAtDarkstore.visibility = View.INVISIBLE

                    if (!SettingsHelper.isAddressVisibleOverall && !SettingsHelper.isUserCourier) {
                        it.infoContainer.clientDelivery.visibility = View.GONE
                        it.infoContainer.clientEstimation.visibility = View.GONE
                    }

                    setupTimer()
                    setItemsSelectable()
                }

                else -> {}
            }
        }
    }

    /**
     * Writes the localized order label followed by the id, and clears any background left from an
     * earlier tint. A tap on the id publishes it through messageFlowToast.
     */
    private fun setupOrderId(orderIdTextView: OutlineTextView, context: Context) {
        val orderIdString = ValtaliaApplication.instance.getString(R.string.order)
        orderIdTextView.text = "$orderIdString ${order.id}"
        orderIdTextView.background = null
        orderIdTextView.setOnClickListener {
            if (order.id.toString().isNotEmpty()){
                messageFlowToast.value = order.id.toString()
            }
        }
    }

    /**
     * Toggles the tapped item's checked flag, then recounts. indexOf relies on equality, so when
     * two items are equal the first one is toggled, and an item not in the list is ignored. A null
     * flag becomes true, because it is not true.
     */
    override fun itemDetailClicked(item: OrderItemModel) {
        order.items?.let {
            val index = it.indexOf(item)
            if (index >= 0) {
                order.items?.get(index)?.let {
                    order.items?.get(index)?.isChecked = order.items?.get(index)?.isChecked != true
                }
                // Only the changed row is redrawn. The list is not re-sorted until the next
                // getOrderData.
                ordersAdapter.notifyItemChanged(index)

                setupPickerCount()
            }
        }
    }

    // Actions are blocked while the user is offline or temporarily offline.
    private fun isBlockedByStatus(): Boolean {
        // If the activity is not a MainActivity, or has no status yet, the status is null and
        // nothing is blocked.
        val userStatus =
            (getActivity()?.get() as? MainActivity)?.viewModel?.status?.value

        if (userStatus == UserStatusModel.offline ||
            (getActivity()?.get() as? MainActivity)?.viewModel?.status?.value == UserStatusModel.temporaryOffline
        ) {
            binding.get()?.root?.context?.let {
                MessagesHelper.errorMessage(
                    it,
                    ValtaliaApplication.instance.getString(R.string.change_state_to_active)
                )
            }

            return true
        }

        return false
    }

    /**
     * Starts delivery of the whole stack. Split couriers must be free, because any other status
     * means another order is active. On success the orders list is told to reload, and
     * getActiveOrder switches this screen to the order the server now marks as current.
     */
    fun beginDeliveryStackAction() {
        if (isBlockedByStatus()) {
            binding.get()?.buttonBeginDelivery?.resetSlider()
            return
        }

        val userStatus =
            (getActivity()?.get() as? MainActivity)?.viewModel?.status?.value

        // Only split couriers are held to the free status here; other roles skip this check.
        if (userStatus != UserStatusModel.free && SettingsHelper.isUserSplitCourier) {
            binding.get()?.root?.context?.let {
                MessagesHelper.errorMessage(
                    it,
                    ValtaliaApplication.instance.getString(R.string.you_have_an_active_order_nplease_complete_it)
                )
            }
            binding.get()?.buttonBeginDelivery?.resetSlider()
            return
        }

        dataLoading.postValue(true)
        // The button is disabled while the request runs, so a second slide cannot send it twice.
        // The callback re-enables it and resets the slider whatever the result.
        binding.get()?.buttonBeginDelivery?.isEnabled = false
        // A missing stack id is sent as 0.
        WebHelper.shared.deliverStack(order.stackId ?: 0) { resultType, status, statusMessage ->
            dataLoading.postValue(false)
            binding.get()?.buttonBeginDelivery?.resetSlider()
            binding.get()?.buttonBeginDelivery?.isEnabled = true

            when (resultType) {
                WebHelper.ResultType.success -> {
                    // Tells EventBus subscribers to reload their order lists before this screen
                    // reloads its own order.
                    EventBus.getDefault().post(com.valtalia.app.events.ReloadOrdersEvent())
                    getActiveOrder()
                }

                WebHelper.ResultType.error -> {
                    binding.get()?.buttonBeginDelivery?.resetSlider()
                    binding.get()?.root?.context?.let {
                        MessagesHelper.errorMessage(
                            it,
                            statusMessage?.message
                                ?: ValtaliaApplication.instance.getString(R.string.cannot_start_delivery)
                        )
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Same checks as the stack version, but for this order only. On success the same order is
     * reloaded, and its new status redraws the screen.
     */
    fun beginDeliveryAction() {
        if (isBlockedByStatus()) {
            binding.get()?.buttonBeginDelivery?.resetSlider()
            return
        }

        val userStatus =
            (getActivity()?.get() as? MainActivity)?.viewModel?.status?.value

        if (userStatus != UserStatusModel.free && SettingsHelper.isUserSplitCourier) {
            binding.get()?.root?.context?.let {
                MessagesHelper.errorMessage(
                    it,
                    ValtaliaApplication.instance.getString(R.string.you_have_an_active_order_nplease_complete_it)
                )
            }

            binding.get()?.buttonBeginDelivery?.resetSlider()
            return
        }

        dataLoading.postValue(true)
        binding.get()?.buttonBeginDelivery?.isEnabled = false
        WebHelper.shared
            .orderBeginDelivery(orderId) { resultType, status, statusMessage ->
                dataLoading.postValue(false)
                binding.get()?.buttonBeginDelivery?.resetSlider()
                binding.get()?.buttonBeginDelivery?.isEnabled = true

                when (resultType) {
                    WebHelper.ResultType.success -> {
                        EventBus.getDefault().post(com.valtalia.app.events.ReloadOrdersEvent())
                        getOrderData()
                    }

                    WebHelper.ResultType.error -> {
                        binding.get()?.root?.context?.let {
                            MessagesHelper.errorMessage(
                                it,
                                statusMessage?.message ?: ValtaliaApplication.instance.getString(R.string.cannot_start_delivery)
                            )
                        }
                    }

                    else -> {

                    }
                }
            }

    }

    /**
     * Accepting needs only an active user status; no free-status check applies here.
     */
    fun acceptOrderAction() {
        if (isBlockedByStatus()) {
            binding.get()?.buttonAcceptOrder?.resetSlider()
            return
        }

        dataLoading.postValue(true)

        binding.get()?.buttonAcceptOrder?.isEnabled = false
        // The alert sound stops before the request is sent, so it stops even if accepting fails.
        SoundHelper.shared.stopPlay()
        WebHelper.shared
            .acceptOrder(orderId) { resultType, status, statusMessage ->
                dataLoading.postValue(false)
                binding.get()?.buttonAcceptOrder?.isEnabled = true

                when (resultType) {
                    // On success the slider is not reset; the reload brings a new status whose
                    // view replaces the accept button. On error the slider is reset so the user
                    // can retry.
                    WebHelper.ResultType.success -> {
                        EventBus.getDefault().post(com.valtalia.app.events.ReloadOrdersEvent())
                        getOrderData()
                    }

                    WebHelper.ResultType.error -> {
                        binding.get()?.buttonAcceptOrder?.resetSlider()
                        binding.get()?.root?.context?.let {
                            MessagesHelper.errorMessage(
                                it,
                                statusMessage?.message ?: ValtaliaApplication.instance.getString(R.string.cannot_accept_order)
                            )
                        }
                    }
                    else -> {

                    }
                }
            }

    }

    /**
     * Does nothing unless the order requires age verification.
     */
    private fun checkAlcohol(order: CourierOrderModel) {
        // The dialog chain goes: "yes, over 18" records a passed check. "No" asks again. A second
        // "no" records a failed check and requests a return; these two requests are sent
        // independently, and the error of each is shown.
        if (order.verifyAge == true) {
            binding.get()?.let {
                it.root.context?.let { context ->
                    MessagesHelper.showMessage(
                        context,
                        context.getString(R.string.id_check_required),
                        context.getString(R.string.order_contains_alcohol_check_id_when_deliver),
                        arrayOf(
                            ButtonModel(context.getString(R.string.no_below_18), R.drawable.button_white) {
                                // A first no opens a second dialog with the alcohol text; nothing
                                // is sent to the server yet.
                                MessagesHelper.showMessage(
                                    context,
                                    context.getString(R.string.id_check_required),
                                    context.getString(R.string.alcohol_check2),
                                    arrayOf(
                                        ButtonModel(context.getString(R.string.no_below_18), R.drawable.button_white) {
                                            WebHelper.shared.ageVerification(
                                                order.id,
                                                false
                                            ) { resultType, orderStatus, errorStatus ->
                                                if (resultType == WebHelper.ResultType.error) errorStatus?.let { errorRespond(it.message) }
                                            }

                                            WebHelper.shared.requestReturn(
                                                order.id
                                            ) { resultType, orderStatus, errorStatus ->
                                                when (resultType) {
                                                    WebHelper.ResultType.success -> {

                                                    }

                                                    WebHelper.ResultType.error -> {
                                                        getActivity()?.let { activityWeakRef ->
                                                            activityWeakRef.get()?.runOnUiThread {
                                                                errorStatus?.let {
                                                                    MessagesHelper.errorMessage(
                                                                        context,
                                                                        it.message
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }

                                                    else -> {

                                                    }
                                                }
                                            }
                                        },
                                        ButtonModel(context.getString(R.string.yes_over_18), R.drawable.button_violet_darker) {
                                            WebHelper.shared
                                                .ageVerification(order.id, true) { resultType, orderStatus, errorStatus ->
                                                    if (resultType == WebHelper.ResultType.error) errorStatus?.let { errorRespond(it.message) }
                                                }
                                        }
                                    ),
                                    null,
                                    true)
                            },

                            ButtonModel(context.getString(R.string.yes_over_18), R.drawable.button_violet_darker) {
                                // A yes on the first dialog records a passed check and opens no
                                // further dialog.
                                WebHelper.shared.ageVerification(order.id, true) { resultType, orderStatus, errorStatus ->
                                    if (resultType == WebHelper.ResultType.error) errorStatus?.let { errorRespond(it.message) }
                                }
                            }
                        ),
                        null,
                        true)
                }
            }
        }
    }

    /**
     * First step of the arrival dialog chain: silent delivery, then the thermal bag notice when
     * the order needs one, then the age check. The trailing callback passed to showMessage
     * continues the chain; the OK button itself does nothing.
     */
    private fun showSilentDelivery(order: CourierOrderModel) {
        binding.get()?.let {
            it.root.context?.let { context ->
                MessagesHelper.showMessage(
                    context,
                    context.getString(R.string.silentDelivery),
                    context.getString(R.string.silentDeliveryText),
                    arrayOf(
                        ButtonModel(context.getString(R.string.ok), R.drawable.button_violet_darker) { }
                    ),
                    {
                        // The thermal bag step then leads on to checkAlcohol, so every path here
                        // ends at the age check.
                        if (order.thermalBag == true) {
                            checkTermalBag(order)
                        } else {
                            checkAlcohol(order)
                        }
                    })
            }
        }
    }

    /**
     * With no binding, the chain stops here and the age check is not shown. Otherwise the thermal
     * bag notice comes before checkAlcohol, or checkAlcohol runs directly.
     */
    private fun checkTermalBag(order: CourierOrderModel) {
        val context = binding.get()?.root?.context

        if (context == null) {
            return
        }

        if (order.thermalBag == true) {
            binding.get()?.root?.context?.let { context ->
                MessagesHelper.showMessage(
                    context,
                    context.getString(R.string.thermalBag),
                    context.getString(R.string.orderIncludesIcecream),
                    arrayOf(
                        ButtonModel(context.getString(R.string.yesIHaveBag), R.drawable.button_violet_darker) { }
                    ),
                    {
                        checkAlcohol(order)
                    })
            }
        } else {
            checkAlcohol(order)
        }
    }

    /**
     * Marks the courier as at the client. On success the order reloads and the arrival dialogs
     * start straight away.
     */
    fun atLocationAction() {
        if (isBlockedByStatus()) {
            binding.get()?.buttonAtLocation?.resetSlider()
            return
        }

        dataLoading.postValue(true)
        WebHelper.shared.orderAtLocation(orderId) { resultType, status, statusMessage ->
            dataLoading.postValue(false)
            binding.get()?.buttonAtLocation?.isEnabled = true
            binding.get()?.buttonAtLocation?.resetSlider()

            when (resultType) {
                WebHelper.ResultType.success -> {
                    EventBus.getDefault().post(com.valtalia.app.events.ReloadOrdersEvent())

                    getOrderData()

                    // Reads the order as it was before getOrderData; its response arrives later
                    // and replaces the field. The silent-delivery, thermal-bag and age flags
                    // therefore come from that earlier copy.
                    order.let {
                        if (it.silentDelivery) {
                            showSilentDelivery(it)
                        } else {
                            checkTermalBag(it)
                        }
                    }
                }

                WebHelper.ResultType.error -> {
                    binding.get()?.buttonAtLocation?.resetSlider()

                    binding.get()?.root?.context?.let {
                        MessagesHelper.errorMessage(
                            it,
                            statusMessage?.message
                                ?: ValtaliaApplication.instance.getString(R.string.cannot_at_location)
                        )
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * On success all three delivery sliders are reset. A stacked order moves to the next current
     * order through getActiveOrder; a single order reloads and shows its completed state.
     */
    fun deliveryCompletedAction() {
        if (isBlockedByStatus()) {
            binding.get()?.buttonDeliveryCompleted?.resetSlider()
            return
        }

        dataLoading.postValue(true)
        binding.get()?.buttonDeliveryCompleted?.isEnabled = false
        WebHelper.shared.completeOrder(orderId) { resultType, status, statusMessage ->
            dataLoading.postValue(false)
            binding.get()?.buttonDeliveryCompleted?.resetSlider()
            binding.get()?.buttonDeliveryCompleted?.isEnabled = true

            when (resultType) {
                WebHelper.ResultType.success -> {
                    EventBus.getDefault().post(com.valtalia.app.events.ReloadOrdersEvent())
                    binding.get()?.buttonBeginDelivery?.resetSlider()
                    binding.get()?.buttonAtLocation?.resetSlider()
                    binding.get()?.buttonDeliveryCompleted?.resetSlider()

                    if (order.stackId != null) {
                        getActiveOrder()

                    } else {
                        getOrderData()
                    }
                }

                WebHelper.ResultType.error -> {
                    binding.get()?.buttonDeliveryCompleted?.resetSlider()
                    binding.get()?.root?.context?.let {
                        MessagesHelper.errorMessage(
                            it,
                            statusMessage?.message
                                ?: ValtaliaApplication.instance.getString(R.string.cannot_complete_order)
                        )
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Asks the server for the courier's status. When it names a current order, this saves that
     * status, switches orderId to it, posts OrderIdUpdatedEvent, reloads the order and refreshes
     * the cached stack. With no current order id, nothing on screen changes.
     */
    fun getActiveOrder() {
        WebHelper.shared.getStatus() { resultType, status, statusMessage ->
            when (resultType) {
                WebHelper.ResultType.success -> {
                    status?.currentOrderID?.toInt()?.let {
                        SettingsHelper.settings.currentStatusModel = status
                        SettingsHelper.saveSettings()

                        orderId = it

                        EventBus.getDefault().post(OrderIdUpdatedEvent(it))

                        getOrderData()
                        // Uses the cached stackId from the earlier order. getOrderData also
                        // refreshes the stack when the new order has one, so the stack list can be
                        // requested twice.
                        stackId?.let {
                            getStackOrders(it)
                        }
                    }
                }

                WebHelper.ResultType.error -> {
                    binding.get()?.buttonDeliveryCompleted?.resetSlider()
                    binding.get()?.root?.context?.let {
                        MessagesHelper.errorMessage(
                            it,
                            statusMessage?.message
                                ?: ValtaliaApplication.instance.getString(R.string.cannot_complete_order)
                        )
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Two paths. A courier on a stacked order with virtual split enabled finishes picking without
     * a zone and then moves to the next current order. Everyone else must have a currentPickZone,
     * whose id is sent, and is returned home on success. When there is no zone, nothing is sent.
     */
    fun pickingCompleteAction() {
        if (isBlockedByStatus()) {
            binding.get()?.buttonPickingComplete?.resetSlider()
            return
        }

        if (SettingsHelper.isUserCourier &&
            SettingsHelper.settings.currentDarkstoreModel?.isVirtSplitEnabled == true &&
            order.stackId != null) {

            dataLoading.postValue(true)
            binding.get()?.buttonPickingComplete?.isEnabled = false

            WebHelper.shared.pickOrderSimple(orderId) { resultType, status, statusMessage ->
                dataLoading.postValue(false)
                binding.get()?.buttonPickingComplete?.isEnabled = true

                when (resultType) {
                    WebHelper.ResultType.success -> {
                        EventBus.getDefault().post(com.valtalia.app.events.ReloadOrdersEvent())

                        binding.get()?.root?.context?.let {
                            MessagesHelper.showMessage(
                                it,
                                ValtaliaApplication.instance.getString(R.string.order_complete),
                                ValtaliaApplication.instance.getString(R.string.order_picked_thanks),
                                null
                            )
                        }

                        getActivity()?.let {
                            it.get()?.let {
                                // getActiveOrder runs only while the activity is still alive.
                                getActiveOrder()
                            }
                        }
                    }

                    WebHelper.ResultType.error -> {
                        binding.get()?.buttonPickingComplete?.resetSlider()
                        binding.get()?.root?.context?.let {
                            MessagesHelper.errorMessage(
                                it,
                                statusMessage?.message
                                    ?: ValtaliaApplication.instance.getString(R.string.cannot_complete_order)
                            )
                        }
                    }

                    else -> {

                    }
                }
            }

            // Returns so that the zone path below never runs for a stacked virtual-split courier.
            return
        }

        currentPickZone?.let { pickingZoneModel ->
            val id = pickingZoneModel.id

            dataLoading.postValue(true)
            binding.get()?.buttonPickingComplete?.isEnabled = false
            WebHelper.shared.pickOrder(orderId, id) { resultType, status, statusMessage ->
                dataLoading.postValue(false)
                binding.get()?.buttonPickingComplete?.isEnabled = true

                when (resultType) {
                    WebHelper.ResultType.success -> {
                        EventBus.getDefault().post(com.valtalia.app.events.ReloadOrdersEvent())

                        binding.get()?.root?.context?.let {
                            MessagesHelper.showMessage(
                                it,
                                ValtaliaApplication.instance.getString(R.string.order_complete),
                                ValtaliaApplication.instance.getString(R.string.order_picked_thanks),
                                null
                            )
                        }

                        getActivity()?.let {
                           it.get()?.returnHome()
                        }
                    }

                    WebHelper.ResultType.error -> {
                        binding.get()?.buttonPickingComplete?.resetSlider()
                        binding.get()?.root?.context?.let {
                            MessagesHelper.errorMessage(
                                it,
                                statusMessage?.message
                                    ?: ValtaliaApplication.instance.getString(R.string.cannot_complete_order)
                            )
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Shows the chosen zone's name and color and switches the screen to the zone view with the
     * picking-complete button. A null zone shows no_free_zones and changes nothing else. A color
     * that fails to parse shows a configuration error, but the rest of the changes still apply.
     */
    private  fun  setupPickZoneState() {

        binding.get()?.let {
            if (currentPickZone == null) {
                MessagesHelper.errorMessage(
                    it.root.context,
                    ValtaliaApplication.instance.getString(R.string.no_free_zones)
                )
                return
            }
            
            it.zoneNumber.text = currentPickZone?.name

            currentPickZone?.color?.let { zoneColor ->
                try {
                    val color = Color.parseColor(zoneColor)
                    binding.get()?.zoneColor?.setBackgroundColor(color)
                } catch (e: Exception) {
                    MessagesHelper.errorMessage(
                        it.root.context,
                        it.root.context.getString(R.string.split_zones_config_invalid)
                    )
                }
            }

            binding.get()?.infoContainer?.mainContainer?.visibility = View.GONE
            binding.get()?.containerTop?.visibility = View.GONE
            binding.get()?.orderDetailList?.visibility = View.GONE

            binding.get()?.infoContainer?.clientInfoButton?.visibility = View.GONE

            binding.get()?.infoContainer?.infoData?.visibility = View.GONE

            binding.get()?.buttonPlaceItems?.visibility = View.INVISIBLE
            binding.get()?.buttonPickingComplete?.visibility = View.VISIBLE
            binding.get()?.placeItemsLabel?.text = "Place items in"
        }
    }

    /**
     * Chooses a zone to place the order in. It fetches the darkstore's zones and takes the first
     * one whose lowercased status equals free. Example: statuses busy, Free and free select the
     * second zone. When no zone is free, currentPickZone stays null and setupPickZoneState reports
     * it.
     */
    fun placeItemsAction() {
        if (isBlockedByStatus()) {
            binding.get()?.buttonPlaceItems?.resetSlider()
            return
        }

        dataLoading.postValue(true)
        binding.get()?.buttonPlaceItems?.isEnabled = false
        // Requires a current darkstore in settings; without one, no zones are requested and the
        // slider comes back with an error.
        SettingsHelper.settings.currentDarkstoreModel?.let { darkstoreModel ->
            WebHelper.shared.getPickingZones(
                darkstoreModel.id
            ) { resultType, pickingZones, statusMessage ->
                dataLoading.postValue(false)
                binding.get()?.buttonPlaceItems?.isEnabled = true

                when (resultType) {
                    WebHelper.ResultType.success -> {
                        // Cleared first, so a zone from an earlier attempt is never reused.
                        currentPickZone = null

                        pickingZones?.let {
                            val list: List<DarkstorePickingZoneModel> =
                                pickingZones.filter { zone -> zone.status.lowercase() == "free" }
                            if (list.isNotEmpty()) {
                                currentPickZone = list.first()
                            }
                        }

                        // The zone container is shown before setupPickZoneState fills it. With no
                        // free zone it stays visible while the error message appears.
                        getActivity()?.let {
                            it.get()?.runOnUiThread {
                                binding.get()?.pickingZoneContainer?.visibility = View.VISIBLE
                                setupPickZoneState()
                            }
                        }
                    }

                    WebHelper.ResultType.error -> {
                        binding.get()?.buttonPlaceItems?.resetSlider()
                        binding.get()?.root?.context?.let {
                            MessagesHelper.errorMessage(
                                it,
                                statusMessage?.message
                                    ?: ValtaliaApplication.instance.getString(R.string.cannot_place_items)
                            )
                        }
                    }
                    else -> {

                    }
                }
            }
        } ?: run {
            dataLoading.postValue(false)
            binding.get()?.buttonPlaceItems?.isEnabled = true
            binding.get()?.buttonPlaceItems?.resetSlider()
            binding.get()?.root?.context?.let {
                MessagesHelper.errorMessage(it, it.getString(R.string.cannot_place_items))
            }
        }
    }

    /**
     * Final step after a delivery. On success the orders list reloads, the app returns home and a
     * thank-you message is shown; the slider is reset only on error.
     */
    fun atDarkstoreAction() {
        if (isBlockedByStatus()) {
            binding.get()?.buttonAtDarkstore?.resetSlider()
            return
        }

        dataLoading.postValue(true)
        binding.get()?.buttonAtDarkstore?.isEnabled = false
        WebHelper.shared.atDarkstore(orderId) { resultType, status, statusMessage ->
            dataLoading.postValue(false)
            binding.get()?.buttonAtDarkstore?.isEnabled = true

            when (resultType) {
                WebHelper.ResultType.success -> {
                    EventBus.getDefault().post(com.valtalia.app.events.ReloadOrdersEvent())
                    // returnHome runs before the message, which is still shown if the binding is
                    // reachable.
                    getActivity()?.let {
                        it.get()?.returnHome()

                    }
                    binding.get()?.root?.context?.let {
                        MessagesHelper.showMessage(
                            it,
                            ValtaliaApplication.instance.getString(R.string.order_complete),
                            ValtaliaApplication.instance.getString(R.string.thank_you_for_delivery),
                            null
                        )
                    }
                }

                WebHelper.ResultType.error -> {
                    binding.get()?.buttonAtDarkstore?.resetSlider()
                    binding.get()?.root?.context?.let {
                        MessagesHelper.errorMessage(
                            it,
                            statusMessage?.message
                                ?: ValtaliaApplication.instance.getString(R.string.cannot_at_darkstore)
                        )
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Opens driving navigation to the given point, trying three intents in turn: the maps app's
     * navigation intent, then a web maps address from the current location to the destination,
     * then a navigation query by the order's address text. startActivity throws when no app
     * handles an intent, and each catch moves on to the next option; a failure of the last one is
     * ignored. Nothing happens when no current location is known.
     */
    private fun setupMapTo(locationDestinationLatitude: Double, locationDestinationLongitude: Double) {
        val location = LocationMonitoringService.location ?: return

        // Destination written as latitude,longitude; for example, 52.2 and 21.0 become 52.2,21.0.
        val endPos = "" + locationDestinationLatitude + "," + locationDestinationLongitude

        val gmmIntentUri = Uri.parse(
            "google.navigation:q=$endPos&mode=d"
        )

        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Limiting the intent to the maps app's package makes startActivity throw when that app is
        // missing, which sends control to the fallbacks.
        mapIntent.setPackage("com.google.android.apps.maps")

        try {
            getActivity()?.let {
                it.get()?.startActivity(mapIntent)
            }
        } catch (e: Exception) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "http://maps.google.com/maps?saddr=" + location.latitude + "," +
                            location.longitude + "&daddr=" + locationDestinationLatitude + "," +
                            locationDestinationLongitude
                )
            )

            try {
                getActivity()?.let {
                    it.get()?.startActivity(intent)
                }
            } catch (e: Exception) {
                order.address?.let {
                    val uri = "google.navigation:q=\"" + order.addressStringForNavigation
                    val navigation = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(uri)
                    )
                    try {
                        getActivity()?.let {
                            it.get()?.startActivity(navigation)
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * Navigates to the coordinates stored in the order's address.
     */
    private fun openNavigationToClient() {
        setupMapTo(order.address.latitude, order.address.longitude)
    }

    /**
     * Without a darkstore address, no navigation starts.
     */
    private fun openNavigationToDarkstore() {
        order.darkstore.address?.let {
            setupMapTo(it.latitude, it.longitude)
        }
    }


    /**
     * Refreshes the estimate text from the order; setupViews calls it after its 500 ms delay.
     */
    private fun showRouteOnMap(
        pickupCoordinate: LatLng, destinationCoordinate: LatLng
    ) {
        binding.get()?.let {
            it.infoContainer.clientEstimationValue.text = order.estimateDeliveryText
        }
    }

}
