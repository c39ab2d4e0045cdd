/*
 * Runs the main screen for a picker or courier account: it polls the server for the user's status,
 * refreshes the darkstore and order list, and reflects the result in the app bar, the active-order
 * and new-orders labels, sounds and an ongoing notification. Data flows from a one-second timer to
 * getStatus, optionally through a re-login, then getDarkstoreStatus, readyToGetData and getOrders
 * or getOrdersForDelivery, which fill the orders LiveData; its observer recomputes the labels and
 * the active order. All of these read and write the shared SettingsHelper.settings, which is saved
 * after each server answer. The init block wires the app bar, while setupActions must be called
 * later to add click handlers and observers and to start polling. Status changes go through a
 * confirmation dialog into updateStatus, which applies the new status at once and sets a fallback
 * status if the server rejects it.
 */
package com.valtalia.app.viewModels

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.databinding.ActivityMainBinding
import com.valtalia.app.events.RecheckRightsEvent
import com.valtalia.app.events.StatusAvailableEvent
import com.valtalia.app.fragments.OrderDetailFragment
import com.valtalia.app.helpers.MessagesHelper
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.SoundHelper
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.ButtonModel
import com.valtalia.app.models.CourierOrderModel
import com.valtalia.app.models.DarkstoreModel
import com.valtalia.app.models.ErrorRespondModel
import com.valtalia.app.models.OrderStatusModel.*
import com.valtalia.app.models.UserStatusModel
import com.valtalia.app.models.api.LoginRespondModel
import com.valtalia.app.models.api.ResponseGetOrdersModel
import com.valtalia.app.models.api.ResponseStatusModel
import com.manager.font.fontmanager.JGBFontManager
import com.manager.font.fontmanager.setTextFontAwesome
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * Every later screen update goes through binding.get(), so once the activity's binding is
 * collected those updates are silently skipped rather than failing.
 */
class MainViewModel constructor(binding : ActivityMainBinding): BaseViewModel() {

    /**
     * A weak reference keeps this view model from holding the activity's view tree alive; each use
     * must null-check the result of get().
     */
    var binding: WeakReference<ActivityMainBinding> = WeakReference(binding)
    var status: MutableLiveData<UserStatusModel> = MutableLiveData()
    /**
     * Holds the list as last loaded from the server; for split couriers, reading newOrdersCount
     * also sets stack flags on these same order objects.
     */
    var orders = MutableLiveData<ArrayList<CourierOrderModel>>()
    /**
     * Set by the orders observer in setupActions and read when the app goes to the background, to
     * decide whether to show the ongoing order notification.
     */
    private var activeOrder : CourierOrderModel? = null

    /**
     * Counted in timer ticks of one second, so 15 means getStatus runs roughly every 15 seconds;
     * applyStatusReload changes it whenever the status changes.
     */
    var reloadingPeriod = 15
    /**
     * Incremented on each timer tick and reset both when a poll fires and in readyToGetData, so a
     * fresh order load pushes the next poll a full period away.
     */
    var timeFromLastOrderLoad = 0

    /**
     * Replaced on every setupActions call; the previous timer is cancelled first.
     */
    var reloadOrdersTimer : Timer? = null

    /**
     * Both collections are cleared and rebuilt on each applyCurrentState call; stacks maps a stack
     * id to the number of loaded orders carrying that id.
     */
    var stackedIds : ArrayList<Int> = ArrayList()
    var stacks : HashMap<Int,Int> = HashMap<Int,Int>()
    /**
     * Set when the server's roles string changes or when the user has none of the handled roles;
     * the next successful getStatus with a usable role then logs in again with the refresh token
     * before continuing.
     */
    var shouldUpdateSession = false
    var locationCheckTimer : Timer? = null
    /**
     * When true, a background order load also runs checkActiveStates so the bell can ring.
     */
    var appIsInBackground = false

    /**
     * The status and the list get values before any observer is attached. setActivity runs before
     * setupObservables because setupObservables needs getActivity() to register its status
     * observer.
     */
    init {
        this.status.value = UserStatusModel.offline
        this.orders.value = ArrayList()
        setActivity(binding.root.context)
        setupObservables()
    }

    // The server-side current order wins; otherwise the first stacked order assigned to this courier.
    var currentOrderID : Int? = null
        get() {
            if (SettingsHelper.settings.currentStatusModel?.currentOrderID != null) {
                return SettingsHelper.settings.currentStatusModel?.currentOrderID
            }
            // Only orders with a stack id that are assigned to the logged-in user count; an empty
            // list or no such order gives null, which callers treat as 0.
            return this.orders.value?.filter { it.stackId != null && it.courier?.id ==  SettingsHelper.settings.loginRespondModel?.user?.id}?.let { if(it.isNotEmpty()) {it[0].id } else null }
        }

    /**
     * The backing field is never read; every access recomputes the count from the current orders
     * and the user's role, giving 0 for other roles.
     */
    var newOrdersCount : Int = 0
        get() {
            if (SettingsHelper.isUserPicker || SettingsHelper.isUserCourier) {
                return orders.value?.filter { it.status == paymentComplete }?.size ?: 0
            }
            if (SettingsHelper.isUserSplitCourier) {
                // Example: stack 7 holds two orders, one pickingCompleted and one still being
                // picked, so both are not yet complete and the finished one is marked awaiting and
                // counted as 0; once both are pickingCompleted the count is 2. Orders without a
                // stack keep isAwaitingStack unset and are counted if pickingCompleted.
                return applyCurrentState(orders.value ?: ArrayList()).filter { it.status == pickingCompleted && it.isAwaitingStack != true}.size
            }
            return 0
        }

    /**
     * Only courier roles with a selected active order get the ongoing notification; for everyone
     * else any notification the app posted is removed.
     */
    fun appMovedToBackground() {
        val activeAppOrder = activeOrder
        if (activeAppOrder != null && (SettingsHelper.isUserCourier || SettingsHelper.isUserSplitCourier)) {
            sendOrderNotification(activeAppOrder)
        } else {
            clearLockedNotification()
        }
    }

    fun appMovedToForeground() {
        clearLockedNotification()
    }

    /**
     * Builds a silent, high-priority notification that cannot be swiped away (ongoing, not
     * auto-cancelled) and is visible on the lock screen. Its id is the body's hashCode, so posting
     * the same body again replaces the earlier notification, while a different body adds a second
     * one.
     */
    fun showLockedNotification(title : String, body : String) {
        val mNotificationManager: NotificationManager =
            ValtaliaApplication.instance.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val mBuilder = NotificationCompat.Builder(ValtaliaApplication.instance.applicationContext , ValtaliaApplication.orderNotificationsChannel)
            .setSmallIcon(R.drawable.logo_top)
            .setSound(null)
            .setAutoCancel(false)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(false)
            .setOngoing(true)
        // Both branches post the same notification; on Android O and later the order notification
        // channel is also set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(ValtaliaApplication.orderNotificationsChannel)
            mNotificationManager.notify(body.hashCode(), mBuilder.build())
        } else {
            mNotificationManager.notify(body.hashCode(), mBuilder.build())
        }
    }

    fun clearLockedNotification() {
        val mNotificationManager: NotificationManager =
            ValtaliaApplication.instance.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted, not only the one from
        // showLockedNotification.
        mNotificationManager.cancelAll()
    }

    fun sendOrderNotification(orderModel : CourierOrderModel) {
        // Only orders in courierTracking or courierAtLocation get a notification; with no fullInfo
        // nothing is shown, and missing title or body become empty strings.
        if (orderModel.status == courierTracking || orderModel.status == courierAtLocation) {
            orderModel.address.fullInfo?.let {
                showLockedNotification(it.title ?: "", it.body ?: "")
            }
        }
    }

    /**
     * Both labels start hidden and are shown again only when the activity's fragment stack has at
     * least one entry, so with an empty stack or a missing activity they stay hidden. Any
     * exception inside leaves them in that hidden state.
     */
    fun checkActiveStates() {
        binding.get()?.activeOrderLabel?.visibility = View.GONE
        binding.get()?.newOrdersLabel?.visibility = View.GONE
        // In the background the bell plays whenever new orders exist, whatever the status;
        // stopPlay first makes it restart rather than overlap.
        if (appIsInBackground && newOrdersCount > 0) {
            SoundHelper.shared.stopPlay()
            SoundHelper.shared.playBell()
        }
        try {
            // The elvis operator binds tighter than the comparison, so this reads as (stack size
            // or 0) > 0.
            if ((getActivity()?.get() as? MainActivity)?.fragmentStack?.size ?: 0 > 0) {
                (getActivity()?.get() as? MainActivity)?.fragmentStack?.last()?.let {
                    if ((currentOrderID ?: 0) > 0) {
                        try {
                            // The active-order label is hidden only while the top fragment is the
                            // detail screen of that same order; any other top fragment shows it.
                            if (((it as? OrderDetailFragment)?.viewModel?.orderId) == currentOrderID) {
                                binding.get()?.activeOrderLabel?.visibility = View.GONE
                            } else {
                                binding.get()?.activeOrderLabel?.visibility = View.VISIBLE
                            }
                        } catch (ex:Exception) {

                        }
                    }
                    if (newOrdersCount > 0) {
                        // The text is the localized prefix, a space and the count, for example the
                        // prefix followed by " 3" for three new orders.
                        binding.get()?.newOrdersLabel?.text = ValtaliaApplication.instance.getString(R.string.new_orders_available) + " " + newOrdersCount
                        binding.get()?.newOrdersLabel?.visibility = View.VISIBLE
                        // The bell rings only while the user is free and the server reports no
                        // current order; with a current order, or any working status, sound is
                        // stopped even though the label stays visible.
                        if (this.status.value == UserStatusModel.free && (SettingsHelper.settings.currentStatusModel?.currentOrderID ?: 0 == 0)) {
                            SoundHelper.shared.playBell()
                        } else {
                            SoundHelper.shared.stopPlay()
                        }
                    } else {
                        binding.get()?.newOrdersLabel?.visibility = View.GONE
                        SoundHelper.shared.stopPlay()
                    }
                }
            }
        } catch (ex:Exception) {

        }
    }

    // Marks the first and last order of each stack and whether the stack still waits for picking.
    private fun applyCurrentState(orders : ArrayList<CourierOrderModel>) : ArrayList<CourierOrderModel> {
        // First pass: counts how many loaded orders share each stack id and records the ids of
        // stacked orders.
        stacks.clear()
        stackedIds.clear()
        for (i in 0 until orders.size) {
            val order = orders[i]
            if (order.stackId != null) {
                stackedIds.add(order.id)
                if (stacks.keys.contains(order.stackId)) {
                    stacks[order.stackId!!] = stacks[order.stackId!!]!! + 1
                } else {
                    stacks[order.stackId!!] = 1
                }
            }
        }
        // Second pass walks the list in order with a running count per stack: the first order seen
        // for a stack is its start, and the order where the running count reaches the total is its
        // end. Example: [A stack 5, B no stack, C stack 5] gives stacks {5: 2}; A is the start
        // with count 1, C reaches 2 and is the end. A single-order stack is both start and end.
        val stackFinisher : HashMap<Int,Int> = HashMap<Int,Int>()
        for (i in 0 until orders.size) {
            val order = orders[i]
            if (order.stackId != null) {
                if (!stackFinisher.keys.contains(order.stackId)) {
                    orders[i].isStartStack = true
                }
                if (stackFinisher.keys.contains(order.stackId)) {
                    stackFinisher[order.stackId!!] = stackFinisher[order.stackId!!]!! + 1
                } else {
                    stackFinisher[order.stackId!!] = 1
                }
                if (stackFinisher[order.stackId] == stacks[order.stackId]) {
                    orders[i].isEndStack = true
                }
            }
        }
        // Third pass: only orders whose status is pickingCompleted are touched; they get
        // isAwaitingStack false when every order of their stack is pickingCompleted and true
        // otherwise. Other orders keep their previous flag.
        for (stack in stacks.keys) {
            val targetCount = stacks[stack]
            val pickedCount = orders.filter { it.stackId == stack && it.status == pickingCompleted }.size
            if (targetCount != null && targetCount == pickedCount) {
                for (i in 0 until orders.size) {
                    if (orders[i].stackId == stack && orders[i].status == pickingCompleted) {
                        orders[i].isAwaitingStack = false
                    }
                }
            } else {
                for (i in 0 until orders.size) {
                    if (orders[i].stackId == stack && orders[i].status == pickingCompleted) {
                        orders[i].isAwaitingStack = true
                    }
                }
            }
        }
        // The same list is returned after its items were changed in place, so the orders held in
        // the LiveData change without observers being notified.
        return orders
    }

    /**
     * Call once the activity is set; calling it again cancels and replaces the poll timer, but the
     * label click handlers and the two observers are registered again each time.
     */
    fun setupActions() {
        binding.get()?.let {
            it.appBarContainer.statusImage.setOnClickListener {
                changeStatusConfirm()
            }
            it.appBarContainer.statusText.setOnClickListener {
                changeStatusConfirm()
            }
            it.activeOrderLabel.setOnClickListener {
                // Goes back to the home screen before opening the order so the detail fragment
                // lands on top of a fresh stack; ids of 0 or below are ignored.
                currentOrderID?.let { orderID ->
                    if (orderID > 0) {
                        getActivity()?.get()?.returnHome()
                        getActivity()?.get()?.injectFragment(OrderDetailFragment.newInstance(orderID))
                    }
                }
            }
            // Returns to the home screen, where the list of new orders is expected to be shown.
            it.newOrdersLabel.setOnClickListener {
                getActivity()?.get()?.returnHome()
            }
            getActivity()?.get()?.let { activity ->
                orders.observe(activity, Observer<ArrayList<CourierOrderModel>> {
                        activity.runOnUiThread {
                            checkActiveStates()
                            if (it.size > 0) {
                                try {
                                    // Picks the first order that is accepted, tracking, or the
                                    // server's current order. With none, as with an empty list,
                                    // there is no active order.
                                    this.activeOrder = it.filter { it.status == courierAccepted || it.status == courierTracking || it.id == SettingsHelper.settings.currentStatusModel?.currentOrderID }.firstOrNull()
                                } catch (ex:Exception) {}
                            } else {
                                this.activeOrder = null
                            }
                        }
                })
                // Navigation changes alter which fragment is on top, which decides whether the
                // active-order label is shown, so the labels are recomputed on each stack size
                // change.
                activity.fragmentStackSize?.observe(activity,
                    Observer<Int> {
                        try {
                            checkActiveStates()
                        } catch (ex:Exception) {}
                    })
            }
        }
        // Without cancelling the old timer, each call would add one more polling thread and polls
        // would multiply.
        reloadOrdersTimer?.cancel()
        reloadOrdersTimer = Timer()
        // The task runs on the Timer's own thread; only the counter is touched there, and
        // getStatus is moved to the UI thread because it sets dataLoading with a direct value
        // assignment, which LiveData allows only on the main thread.
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                timeFromLastOrderLoad += 1
                if (timeFromLastOrderLoad >= reloadingPeriod) {
                    timeFromLastOrderLoad = 0
                    getActivity()?.get()?.runOnUiThread {
                        getStatus()
                    }
                }
            }
        }
        // The first tick runs at once and raises the counter to 1, so with a period of 15 the
        // first poll fires on the fifteenth tick, about 14 seconds after setup.
        reloadOrdersTimer?.schedule(task, 0, 1000)
    }

    fun setupObservables() {
        // The menu button shows the bars icon and opens or closes the left drawer depending on its
        // current state; drawer errors are ignored.
        binding.get()?.appBarContainer?.buttonMenu?.setTextFontAwesome("bars", JGBFontManager.Companion.FAwesomeType.BRANDS)

        binding.get()?.appBarContainer?.buttonMenu?.setOnClickListener {
            binding.get()?.let {
                val drawerOpen = it.drawerLayout.isDrawerOpen(Gravity.LEFT);
                try{
                    if (drawerOpen){
                        it.drawerLayout.closeDrawer(Gravity.LEFT);
                    } else {
                        it.drawerLayout.openDrawer(Gravity.LEFT);
                    }
                } catch (ex:Exception) {}
            }
        }
        binding.get()?.appBarContainer?.buttonMenu?.visibility = View.VISIBLE
        binding.get()?.appBarContainer?.logo?.visibility = View.VISIBLE

        // Each status change hides the offline banner, asks the activity to bind the location
        // service, retunes the poll period, then shows an icon for free, offline and
        // temporaryOffline or a text label for the working states. The offline banner reappears
        // only for offline and temporaryOffline; other values leave the app bar as it was.
        getActivity()?.get()?.let { activity ->
            status.observe(activity, Observer<UserStatusModel> { it ->
                binding.get()?.let { binding ->
                    activity.runOnUiThread {
                        binding.offlineStatusLabel.visibility = View.GONE
                        (activity as? MainActivity)?.bindLocationService()
                        applyStatusReload(it)
                        when (it) {
                            UserStatusModel.free -> {
                                binding.appBarContainer.statusImage.setImageResource(R.drawable.status_free)
                                binding.appBarContainer.statusImage.visibility = View.VISIBLE
                                binding.appBarContainer.statusText.visibility = View.GONE
                            }
                            UserStatusModel.offline -> {
                                binding.appBarContainer.statusImage.setImageResource(R.drawable.status_offline)
                                binding.appBarContainer.statusImage.visibility = View.VISIBLE
                                binding.appBarContainer.statusText.visibility = View.GONE
                                binding.offlineStatusLabel.visibility = View.VISIBLE
                            }
                            UserStatusModel.temporaryOffline -> {
                                binding.appBarContainer.statusImage.setImageResource(R.drawable.status_temp_offline)
                                binding.appBarContainer.statusImage.visibility = View.VISIBLE
                                binding.appBarContainer.statusText.visibility = View.GONE
                                binding.offlineStatusLabel.visibility = View.VISIBLE
                            }
                            UserStatusModel.picking -> {
                                binding.appBarContainer.statusText.text =
                                    activity.getString(R.string.picking)
                                binding.appBarContainer.statusText.visibility = View.VISIBLE
                                binding.appBarContainer.statusImage.visibility = View.GONE
                            }
                            UserStatusModel.delivering -> {
                                binding.appBarContainer.statusText.text =
                                    activity.getString(R.string.delivering)
                                binding.appBarContainer.statusText.visibility = View.VISIBLE
                                binding.appBarContainer.statusImage.visibility = View.GONE
                            }
                            UserStatusModel.reserved -> {
                                binding.appBarContainer.statusText.text =
                                    activity.getString(R.string.reserved)
                                binding.appBarContainer.statusText.visibility = View.VISIBLE
                                binding.appBarContainer.statusImage.visibility = View.GONE
                            }
                            UserStatusModel.atLocation -> {
                                binding.appBarContainer.statusText.text =
                                    activity.getString(R.string.atLocation)
                                binding.appBarContainer.statusText.visibility = View.VISIBLE
                                binding.appBarContainer.statusImage.visibility = View.GONE
                            }
                            UserStatusModel.returning -> {
                                binding.appBarContainer.statusText.text =
                                    activity.getString(R.string.returning)
                                binding.appBarContainer.statusText.visibility = View.VISIBLE
                                binding.appBarContainer.statusImage.visibility = View.GONE
                            }
                            else -> {
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Free polls every 15 seconds; otherwise pickers use 30 and courier roles 60. A user with both
     * picker and courier roles gets 60 because the courier check runs last, and a non-free user
     * with none of these roles keeps the previous period.
     */
    fun applyStatusReload(stat : UserStatusModel) {
        if (stat == UserStatusModel.free) {
            reloadingPeriod = 15
        } else {
            if (SettingsHelper.isUserPicker) {
                reloadingPeriod = 30
            }
            if (SettingsHelper.isUserCourier || SettingsHelper.isUserSplitCourier) {
                reloadingPeriod = 60
            }
        }
    }

    /**
     * Pickers and couriers share getOrders; split couriers load their delivery list; a user with
     * none of these roles loads nothing.
     */
    private fun readyToGetData() {
        timeFromLastOrderLoad = 0
        if (SettingsHelper.isUserPicker || SettingsHelper.isUserCourier) {
            getOrders()
        } else if (SettingsHelper.isUserSplitCourier) {
            getOrdersForDelivery()
        }
    }

    private fun getOrders() {
        // Needs the stored status model for the darkstore id; without one no request is made.
        // Pickers pass "true" as the second argument and everyone else an empty string.
        SettingsHelper.settings.currentStatusModel?.let { statusModel ->
            WebHelper.shared.getNewOrders(
                statusModel.darkstoreID,
                if (SettingsHelper.isUserPicker) "true" else "",
                { resultType: WebHelper.ResultType, result: ResponseGetOrdersModel?, error: ErrorRespondModel? ->
                    when (resultType) {
                        WebHelper.ResultType.success -> {
                            var newOrders = ArrayList<CourierOrderModel>()
                            result?.let {
                                it.items?.let {
                                    newOrders = it
                                }
                            }
                            // With no current order on the server the loaded list is published as
                            // is.
                            if (SettingsHelper.settings.currentStatusModel?.currentOrderID == null) {
                                orders.value = newOrders
                                if (appIsInBackground) {
                                    checkActiveStates()
                                }
                            }
                            // When the server names a current order that is missing from the
                            // loaded list, it is fetched on its own and put first, so
                            // currentOrderID and the active-order logic can still find it; if it
                            // is already present the list is posted unchanged.
                            SettingsHelper.settings.currentStatusModel?.currentOrderID?.let {
                                if (newOrders.filter { it.id == SettingsHelper.settings.currentStatusModel?.currentOrderID }.isEmpty()) {
                                    WebHelper.shared.getOrder(it) { resultType, result, error ->
                                        when (resultType) {
                                            WebHelper.ResultType.success -> {
                                                result?.let {
                                                    newOrders.add(0, it)
                                                }
                                                orders.value = newOrders
                                                if (appIsInBackground) {
                                                    checkActiveStates()
                                                }
                                            }
                                            // If the single order cannot be fetched, the orders
                                            // already shown stay as they were and an error message
                                            // appears.
                                            WebHelper.ResultType.error -> {
                                                dataLoading.postValue(false)
                                                binding.get()?.let {
                                                    it.root.context.let {
                                                        val failedMsg = it.getString(R.string.failed_to_get_orders)
                                                        MessagesHelper.errorMessage(it, failedMsg)
                                                    }
                                                }
                                            }
                                            else -> {

                                            }
                                        }
                                    }
                                } else {
                                    orders.postValue(newOrders)
                                }
                            }

                        }
                        WebHelper.ResultType.error -> {
                            dataLoading.postValue(false)
                            binding.get()?.let {
                                it.root.context.let {
                                    val failedMsg = it.getString(R.string.failed_to_get_orders)
                                    MessagesHelper.errorMessage(it, failedMsg)
                                }
                            }
                        }
                        else -> {

                        }
                    }
                })
        }
    }

    /**
     * Same flow as getOrders, but the delivery endpoint returns the list directly and every update
     * is posted with postValue; unlike getOrders it does not itself run checkActiveStates in the
     * background.
     */
    private fun getOrdersForDelivery() {
        if (SettingsHelper.settings.currentStatusModel != null) {
            WebHelper.shared.getActiveOrdersDelivery { resultType, result, error ->
                when (resultType) {
                    WebHelper.ResultType.success -> {
                        var newOrders = ArrayList<CourierOrderModel>()
                        result?.let {
                            newOrders = it
                        }
                        if (SettingsHelper.settings.currentStatusModel?.currentOrderID == null) {
                            orders.postValue(newOrders)
                        }
                        SettingsHelper.settings.currentStatusModel?.currentOrderID?.let {
                            // A current order missing from the delivery list is fetched separately
                            // and inserted at the front, as in getOrders.
                            if (newOrders.filter { it.id == SettingsHelper.settings.currentStatusModel?.currentOrderID }.isEmpty()) {
                                WebHelper.shared.getOrder(it) { resultType, result, error ->
                                    when (resultType) {
                                        WebHelper.ResultType.success -> {
                                            result?.let { newOrders.add(0, it) }
                                            orders.postValue(newOrders)
                                        }
                                        WebHelper.ResultType.error -> {
                                            dataLoading.postValue(false)
                                            binding.get()?.let {
                                                it.root.context.let {
                                                    val failedMsg = it.getString(R.string.failed_to_get_orders)
                                                    MessagesHelper.errorMessage(it, failedMsg)
                                                }
                                            }
                                        }
                                        else -> {

                                        }
                                    }
                                }
                            } else {
                                orders.postValue(newOrders)
                            }
                        }
                    }
                    WebHelper.ResultType.error -> {
                        dataLoading.postValue(false)
                        binding.get()?.let {
                            it.root.context.let {
                                val failedMsg = it.getString(R.string.failed_to_get_orders)
                                MessagesHelper.errorMessage(it, failedMsg)
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Polling needs a stored refresh token; without one nothing is requested and dataLoading is
     * untouched.
     */
    fun getStatus() {
        if (SettingsHelper.settings.loginRespondModel?.refreshToken != null) {
            dataLoading.value = true
            WebHelper.shared.getStatus { resultType: WebHelper.ResultType, result: ResponseStatusModel?, error: ErrorRespondModel? ->
                dataLoading.postValue(false)
                when (resultType) {
                    WebHelper.ResultType.success -> {
                        // A change in the roles string compared with the stored status marks the
                        // session for a re-login, since the login response may carry different
                        // rights.
                        if (SettingsHelper.settings.currentStatusModel?.rolesString != result?.rolesString) {
                            shouldUpdateSession = true
                        }
                        // The new status replaces the stored one and its roles are copied into the
                        // stored user before saving, so the SettingsHelper role checks on the
                        // following lines see the fresh roles.
                        SettingsHelper.settings.currentStatusModel = result
                        SettingsHelper.settings.loginRespondModel?.user?.roles = result?.roles ?: ArrayList()
                        SettingsHelper.saveSettings()
                        result?.status?.let { status.postValue(it) }
                        // With none of the handled roles the chain stops here: the session is
                        // marked for renewal and a rights recheck event is posted for other parts
                        // of the app.
                        if (!SettingsHelper.isUserPicker && !SettingsHelper.isUserSplitCourier && !SettingsHelper.isUserCourier) {
                            shouldUpdateSession = true
                            EventBus.getDefault().post(RecheckRightsEvent())
                        } else {
                            if (shouldUpdateSession) {
                                shouldUpdateSession = false
                                SettingsHelper.settings.loginRespondModel?.refreshToken?.let {
                                    WebHelper.shared.login(it) { resultType: WebHelper.ResultType, result: LoginRespondModel?, error: ErrorRespondModel? ->
                                        dataLoading.postValue(false)
                                        when (resultType) {
                                            WebHelper.ResultType.success -> {
                                                SettingsHelper.settings.loginRespondModel = result
                                                SettingsHelper.saveSettings()
                                                // The refresh timer is started with the returned
                                                // expires value minus 25, and only when that result
                                                // is above 10. Example: expires 3600 gives 3575;
                                                // expires 30 gives 5, so no timer is started.
                                                SettingsHelper.settings.loginRespondModel?.expires?.minus(25)?.let {
                                                    if (it > 10) {
                                                        WebHelper.shared.startSessionRefreshTimer(it)
                                                    }
                                                }
                                                // After a successful re-login the chain continues
                                                // with the darkstore, exactly as when no re-login
                                                // was needed.
                                                getDarkstoreStatus()
                                            }
                                            WebHelper.ResultType.error -> {
                                                dataLoading.value = false
                                            }
                                            else -> {

                                            }
                                        }
                                    }
                                }
                            } else {
                                getDarkstoreStatus()
                            }
                        }
                    }
                    WebHelper.ResultType.error -> {
                        dataLoading.value = false
                        // Because && binds tighter than ||, this is true when the message contains
                        // the phrase, or when the error list is non-empty and its first code is
                        // "invalidid". Only then are the roles and darkstore cleared; other errors
                        // just end loading.
                        if ((error?.message ?: "").contains("is not a courier") || (error?.errors?.size ?: 0 > 0) && error?.errors?.get(0)?.code.equals("invalidid")) {
                            shouldUpdateSession = true
                            SettingsHelper.settings.loginRespondModel?.user?.roles = ArrayList()
                            SettingsHelper.settings.currentDarkstoreModel = null
                            SettingsHelper.saveSettings()
                            EventBus.getDefault().post(RecheckRightsEvent())
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Needs the stored status model for the darkstore id; without one the chain stops and orders
     * are not loaded.
     */
    fun getDarkstoreStatus() {
        SettingsHelper.settings.currentStatusModel?.let { statusModel ->
            WebHelper.shared.getDarkstoreById(
                statusModel.darkstoreID
            ){ resultType: WebHelper.ResultType, result: DarkstoreModel?, error: ErrorRespondModel? ->
                dataLoading.postValue(false)
                when (resultType) {
                    WebHelper.ResultType.success -> {
                        result?.let {
                            // A null darkstore in a successful answer keeps the previously stored
                            // one, though settings are still saved and the events still posted.
                            SettingsHelper.settings.currentDarkstoreModel = it
                        }
                        SettingsHelper.saveSettings()
                        EventBus.getDefault().post(StatusAvailableEvent())
                        EventBus.getDefault().post(RecheckRightsEvent())
                        // Loading orders happens only after the darkstore is stored, so order
                        // requests and rights checks see the current darkstore.
                        readyToGetData()
                    }
                    // On error the chain ends here and orders are not reloaded, which is shown.
                    WebHelper.ResultType.error -> {
                        binding.get()?.root?.context?.let {
                            MessagesHelper.errorMessage(it, it.getString(R.string.failed_to_get_orders))
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Opens the status dialog only for users with a handled role and no blocking current order.
     */
    private fun changeStatusConfirm() {
        binding.get()?.let {
            if (!SettingsHelper.isUserPicker && !SettingsHelper.isUserCourier && !SettingsHelper.isUserSplitCourier) {
                it.root.context.let {
                    val errorMsg =
                        ValtaliaApplication.instance.getString(R.string.please_contact_hq_so_they_can_assign_you_to_darkstore)
                    MessagesHelper.errorMessage(it, errorMsg)
                }
                return
            }

            // A current order blocks the dialog only while the user is working; from offline or
            // temporaryOffline the status can still be changed.
            if ((currentOrderID ?: 0) > 0 && status.value != UserStatusModel.offline && status.value != UserStatusModel.temporaryOffline) {
                it.root.context.let {
                    val errorMsg =
                        ValtaliaApplication.instance.getString(R.string.please_finish_active_order)
                    MessagesHelper.errorMessage(it, errorMsg)
                }
                return
            }

            // These defaults stay in force only when the status is null; every other value is
            // overwritten by the when block below.
            var title = ValtaliaApplication.instance.getString(R.string.you_are_currently_working)
            var desc = ValtaliaApplication.instance.getString(R.string.press_stop_work)
            var btn1title = ValtaliaApplication.instance.getString(R.string.stop_work)
            var btn2title = ValtaliaApplication.instance.getString(R.string.stop_work)
            if (status.value == UserStatusModel.offline) {
                title = ValtaliaApplication.instance.getString(R.string.you_are_currently_offline)
                desc = ValtaliaApplication.instance.getString(R.string.press_start_work)
                btn1title = ValtaliaApplication.instance.getString(R.string.start_work)
                btn2title = ValtaliaApplication.instance.getString(R.string.temp_offline)
            }

            // Button titles per status: offline shows start work and temporary offline;
            // temporaryOffline shows start work and stop work; any working status shows stop work
            // and temporary offline. The runnables below follow the same table.
            when (status.value) {
                UserStatusModel.offline -> {
                    title = ValtaliaApplication.instance.getString(R.string.you_are_currently_offline)
                    desc = ValtaliaApplication.instance.getString(R.string.press_start_work)
                    btn1title = ValtaliaApplication.instance.getString(R.string.start_work)
                    btn2title = ValtaliaApplication.instance.getString(R.string.temp_offline)
                }
                UserStatusModel.temporaryOffline -> {
                    title = ValtaliaApplication.instance.getString(R.string.you_are_currently_offline)
                    desc = ValtaliaApplication.instance.getString(R.string.press_start_work)
                    btn1title = ValtaliaApplication.instance.getString(R.string.start_work)
                    btn2title = ValtaliaApplication.instance.getString(R.string.stop_work)
                }
                null -> {
                }
                else -> {
                    title = ValtaliaApplication.instance.getString(R.string.you_are_currently_working)
                    desc = ValtaliaApplication.instance.getString(R.string.press_stop_work)
                    btn1title = ValtaliaApplication.instance.getString(R.string.stop_work)
                    btn2title = ValtaliaApplication.instance.getString(R.string.temp_offline)
                }
            }

            MessagesHelper.showMessageStatus(it.root.context,
                title,
                desc,
                arrayOf(
                    ButtonModel(
                        btn1title,
                        R.drawable.button_violet_darker,
                        Runnable {
                            // First button: from offline or temporaryOffline it sets free; from
                            // any working status it sets offline; with no status it does nothing.
                            when (status.value) {
                                UserStatusModel.offline -> {
                                    updateStatus(UserStatusModel.free)
                                }
                                UserStatusModel.temporaryOffline -> {
                                    updateStatus(UserStatusModel.free)
                                }
                                null -> {

                                }
                                else -> {
                                    updateStatus(UserStatusModel.offline)
                                }
                            }
                        }
                    ),
                    ButtonModel(
                        btn2title,
                        R.drawable.button_violet_darker,
                        Runnable {
                            // Second button: offline moves to temporaryOffline, temporaryOffline
                            // to offline, and any working status to temporaryOffline.
                            when (status.value) {
                                UserStatusModel.offline -> {
                                    updateStatus(UserStatusModel.temporaryOffline)
                                }
                                UserStatusModel.temporaryOffline -> {
                                    updateStatus(UserStatusModel.offline)
                                }
                                null -> {

                                }
                                else -> {
                                    updateStatus(UserStatusModel.temporaryOffline)
                                }
                            }
                        }
                    ),
                    ButtonModel(
                        ValtaliaApplication.instance.getString(R.string.cancel),
                        R.drawable.button_white,
                        Runnable {

                        }
                    )
                ),
                false,
                status.value == UserStatusModel.offline || status.value == UserStatusModel.temporaryOffline
            )
        }
    }

    /**
     * Sets the status at once so the app bar responds before the server answers, then sends it to
     * the server. The direct value assignment means this must be called on the main thread.
     */
    fun updateStatus(stat: UserStatusModel) {
        status.value = stat
        status.value?.let { newStatus ->
            if (newStatus == UserStatusModel.offline || newStatus == UserStatusModel.temporaryOffline) {
                // Going offline, temporary or not, silences any bell that is playing.
                SoundHelper.shared.stopPlay()
            }
            status.postValue(newStatus)
            dataLoading.postValue(true)

            WebHelper.shared.updateStatus(newStatus) { resultType, result, error ->
                dataLoading.postValue(false)
                when (resultType) {
                    WebHelper.ResultType.success -> {
                        status.postValue(newStatus)
                        // On success orders are reloaded for the new status without waiting for
                        // the next poll.
                        readyToGetData()
                    }
                    WebHelper.ResultType.error -> {
                        binding.get()?.let {
                            it.root.context?.let {
                                // The server's own message is preferred; the generic text is used
                                // only when no error body came back.
                                if (error != null) {
                                    MessagesHelper.errorMessage(it, error.message)
                                } else {
                                    val errorMsg =
                                        ValtaliaApplication.instance.getString(R.string.cannot_update_user_status)
                                    MessagesHelper.errorMessage(it, errorMsg)
                                }

                                // On failure the status is not restored to its old value but set
                                // by a fixed rule: a failed move to free becomes offline, and any
                                // other failed move becomes free. Example: free to
                                // temporaryOffline failing leaves the user free. This runs only
                                // while the binding and its context still exist.
                                if (newStatus == UserStatusModel.free) {
                                    status.postValue(UserStatusModel.offline)
                                } else {
                                    status.postValue(UserStatusModel.free)
                                }
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Toggles between free and offline only: offline becomes free and every other status, working
     * ones included, becomes offline. Unlike updateStatus it never sets dataLoading to true and
     * always shows the generic error text.
     */
    fun statusButtonConfirm() {
        if (status.value == UserStatusModel.offline) {
            status.value = UserStatusModel.free
        } else {
            status.value = UserStatusModel.offline
        }
        status.value?.let { newStatus ->
            if (newStatus == UserStatusModel.offline) {
                SoundHelper.shared.stopPlay()
            }
            status.postValue(newStatus)

            WebHelper.shared.updateStatus(newStatus) { resultType, result, error ->
                dataLoading.postValue(false)
                when (resultType) {
                    WebHelper.ResultType.success -> {
                        status.postValue(newStatus)
                        readyToGetData()
                    }
                    WebHelper.ResultType.error -> {
                        binding.get()?.let {
                            it.root.context?.let {
                                val errorMsg =
                                    ValtaliaApplication.instance.getString(R.string.cannot_update_user_status)
                                MessagesHelper.errorMessage(it, errorMsg)
                                // On failure the same fixed rule as in updateStatus applies: a
                                // failed move to free becomes offline, any other becomes free.
                                if (newStatus == UserStatusModel.free) {
                                    status.postValue(UserStatusModel.offline)
                                } else {
                                    status.postValue(UserStatusModel.free)
                                }
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }


    /**
     * Only tells the server, then calls done whatever the answer. The local status and the
     * stored settings are not changed.
     */
    fun forceOffline(done: () -> Unit) {
        // dataLoading is cleared before done runs, so the caller sees loading finished when its
        // callback starts.
        WebHelper.shared.updateStatus(UserStatusModel.offline) { resultType, result, error ->
            dataLoading.postValue(false)
            done()
        }
    }
}
