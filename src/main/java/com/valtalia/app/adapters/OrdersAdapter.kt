/*
 * Shows courier orders in a RecyclerView, one row per order, with flags, stack bars, a zone badge,
 * status text and a live timer. Lists arrive through updateItems or moveItem and go to an
 * AsyncListDiffer; its currentList feeds both getItemCount and onBindViewHolder. Binding reads the
 * SettingsHelper role flags (picker, split courier, courier) to decide which views appear. Each
 * bound row with an accept date gets a Timer ticking every second; the holder and the shared
 * timers list keep these timers so a rebind or updateItems can cancel them. Clicks on the order
 * number go to onOrderIdClicked, and clicks on the row go to the listener given to
 * setActionsListener.
 */
package com.valtalia.app.adapters

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.app.R
import com.valtalia.app.constants.Constants
import com.valtalia.app.databinding.ItemOrderBinding
import com.valtalia.app.helpers.MessagesHelper
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.models.CourierOrderModel
import com.valtalia.app.models.OrderStatusModel
import java.util.Timer
import java.util.TimerTask

class OrdersAdapter(orderItems: List<CourierOrderModel>, activity: Activity, val onOrderIdClicked: (String) -> Unit) : RecyclerView.Adapter<OrdersAdapter.OrdersViewHolder>() {

    /**
     * Created on the first onCreateViewHolder from that parent's context and reused for every
     * later row.
     */
    private var inflater: LayoutInflater? = null
    /**
     * Stays null until setActionsListener is called, and while null, row clicks do nothing.
     */
    private var delegate: ItemListener? = null
    private var activity: Activity? = activity

    interface ItemListener {
        fun itemClicked(item: CourierOrderModel)
    }

    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * Collects every timer started in onBindViewHolder so that updateItems can cancel them all at
     * once. Entries are only removed there.
     */
    private val timers = ArrayList<Timer>()

    private val differCallback = object : DiffUtil.ItemCallback<CourierOrderModel>(){
        override fun areItemsTheSame(oldItem: CourierOrderModel, newItem: CourierOrderModel): Boolean {
            // Two orders count as the same item only if the id and every listed stack, VIP,
            // colour, status, courier and zone field match. A change in any of them is treated as
            // a removal plus an insertion rather than an update.
            return (oldItem.id == newItem.id) && (oldItem.currentStackColorId == newItem.currentStackColorId) && (oldItem.isStartStack == newItem.isStartStack) && (oldItem.isEndStack == newItem.isEndStack) && (oldItem.isAwaitingStack == newItem.isAwaitingStack) && (oldItem.isCombinedWithVip == newItem.isCombinedWithVip) && (oldItem.shouldAwaitVip == newItem.shouldAwaitVip) && (oldItem.color == newItem.color) && (oldItem.orderStackSortOrder == newItem.orderStackSortOrder) && (oldItem.isVip == newItem.isVip) && (oldItem.stackId == newItem.stackId) && (oldItem.status == newItem.status) && (oldItem.courier == newItem.courier) && (oldItem.zoneNumber == newItem.zoneNumber)
        }
        override fun areContentsTheSame(oldItem: CourierOrderModel, newItem: CourierOrderModel): Boolean {
            // Because this always returns true, rows that areItemsTheSame pairs are not rebound.
            // Fields outside that list, such as the address or timer text, reach the screen only
            // when some listed field also changes or the row is rebound for another reason.
            return true
        }

    }

    /**
     * Diffs each submitted list off the main thread and then dispatches the insert, remove and
     * move notifications to this adapter. Its currentList is the list that binding and counting
     * read.
     */
    val differ = AsyncListDiffer(this, differCallback)

    /**
     * Cancels every running row timer before the new list is diffed, because the rows will be
     * rebound and will start fresh timers.
     */
    fun updateItems(orderItems: List<CourierOrderModel>){
        for (timer in timers){
            timer.cancel()
        }
        timers.clear()

        differ.submitList(orderItems)
    }

    inner class OrdersViewHolder(val binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        // The timer refreshing this row's timer text; a new bind cancels it.
        var timerCheck: Timer? = null
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): OrdersViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.context)
        }
        val binding: ItemOrderBinding =
            DataBindingUtil.inflate(inflater!!, R.layout.item_order, viewGroup, false)
        return OrdersViewHolder(binding)
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Submits the reordered list at once, so the diff animates the row into its new place.
        differ.submitList(movedList(fromPosition, toPosition))
    }

    /**
     * Removes the item and reinserts it one slot short of toPosition, on the side it came from.
     * For example, with [A,B,C,D], moving 3 to 0 gives [A,D,B,C], and moving 0 to 3 gives
     * [B,C,A,D]. fromPosition must index the current list, and the insert index must fall between
     * 0 and the shortened list's size.
     */
    fun movedList(fromPosition: Int, toPosition: Int): List<CourierOrderModel> {
        val prevList = differ.currentList
        val mutablePrevList = prevList.toMutableList()
        val currItem = mutablePrevList[fromPosition]
        mutablePrevList.removeAt(fromPosition)
        if (toPosition < fromPosition) {
            mutablePrevList.add(toPosition + 1, currItem)
        } else {
            mutablePrevList.add(toPosition - 1, currItem)
        }
        return mutablePrevList
    }

    /**
     * Moves the item to exactly toPosition in the shortened list, so [A,B,C,D] with 0 to 2 gives
     * [B,C,A,D]. It only returns the list; the caller has to submit it.
     */
    fun movedListFinal(fromPosition: Int, toPosition: Int): List<CourierOrderModel> {
        val prevList = differ.currentList
        val mutablePrevList = prevList.toMutableList()
        val currItem = mutablePrevList[fromPosition]
        mutablePrevList.removeAt(fromPosition)
        mutablePrevList.add(toPosition, currItem)
        return mutablePrevList
    }

    override fun onBindViewHolder(viewHolder: OrdersViewHolder, position: Int) {

        // Reads from the differ's current list, the same list getItemCount uses, so the position
        // always matches.
        val order: CourierOrderModel = differ.currentList[position]

        // isEditMode, isSelected and the other nullable flags are compared with == true, so null
        // acts as false.
        if(order.isEditMode == true){
            viewHolder.binding.selectorView.visibility = View.VISIBLE
        }else{
            viewHolder.binding.selectorView.visibility = View.GONE
        }

        if(order.isSelected == true){
            viewHolder.binding.selectorView.setImageResource(R.drawable.order_selected)
        }else{
            viewHolder.binding.selectorView.setImageResource(R.drawable.order_unselected)
        }

        // long range
        if(order.isLongDistance == true && SettingsHelper.isUserPicker){
            viewHolder.binding.isLongFlag.visibility = View.VISIBLE
        }else{
            viewHolder.binding.isLongFlag.visibility = View.GONE
        }

        // vip
        if(order.isVip == true){
            viewHolder.binding.isVipFlag.visibility = View.VISIBLE
        }else{
            viewHolder.binding.isVipFlag.visibility = View.GONE
        }

        // Grey is applied first because holders are recycled; a row without a stack colour would
        // otherwise keep the previous order's colour.
        val colorGreyBack = viewHolder.binding.root.context.getColor(R.color.stack_grey_back)

        viewHolder.binding.topStack.setBackgroundColor(colorGreyBack)
        viewHolder.binding.bottomStack.setBackgroundColor(colorGreyBack)

        order.currentStackColorId?.let {
            // The index is the colour id modulo 10, so id 13 uses entry 3. stackColors must hold
            // at least ten colours, and the id must not be negative.
            viewHolder.binding.topStack.setBackgroundColor(Constants.stackColors[it %10])
            viewHolder.binding.bottomStack.setBackgroundColor(Constants.stackColors[it %10])
        }

        // All three stack views are hidden before the checks below, which only ever make them
        // visible.
        viewHolder.binding.topStack.visibility = View.GONE
        viewHolder.binding.bottomStack.visibility = View.GONE
        viewHolder.binding.orderingEnabled.visibility = View.GONE

        // Stack bars appear for pickers and split couriers, and for any order that belongs to a
        // stack.
        if(SettingsHelper.isUserPicker || SettingsHelper.isUserSplitCourier || order.stackId != null){
            order.isStartStack?.let {
                if(it){
                    viewHolder.binding.topStack.visibility = View.VISIBLE
                    if(SettingsHelper.isEditingOrderingAllowed){
                        viewHolder.binding.orderingEnabled.visibility = View.VISIBLE
                    }
                }
            }
            order.isEndStack?.let {
                if(it){viewHolder.binding.bottomStack.visibility = View.VISIBLE}
            }
        }

        // When status is null, this whole block is skipped. The status, address, timer and
        // container views then keep whatever the recycled holder last showed.
        if(order.status != null){

            val orderStatus = order.status!!

            // Stops the timer left from this holder's previous bind so that two timers never write
            // to the same timer view.
            if(viewHolder.timerCheck != null){
                viewHolder.timerCheck!!.cancel()
            }

            // For a split courier with a picking-completed order, the number keeps a plain
            // background. Only the other branch draws the stack-coloured badge.
            if(SettingsHelper.isUserSplitCourier && orderStatus == OrderStatusModel.pickingCompleted){
                viewHolder.binding.orderNumber.visibility = View.VISIBLE
                viewHolder.binding.orderNumber.text = order.id.toString()

                viewHolder.binding.orderNumber.background = null


                if(order.darkstorePickingZone != null){
                    showDarkStorePickingZone(viewHolder.binding, order)
                }else{
                    hideDarkStorePickingZone(viewHolder.binding)
                }
            }else{
                viewHolder.binding.orderNumber.visibility = View.VISIBLE
                viewHolder.binding.orderNumber.text = order.id.toString()

                viewHolder.binding.orderNumber.background = null

                if(order.darkstorePickingZone != null){
                    showDarkStorePickingZone(viewHolder.binding, order)
                }else{
                    hideDarkStorePickingZone(viewHolder.binding)
                }

                if(SettingsHelper.isUserSplitCourier && order.stackId != null) {
                    order.color?.let {
                        try {
                            // parseColor throws on a malformed string; the catch then shows the
                            // configuration error and leaves the badge unset.
                            val color = Color.parseColor(it)
                            // mutate() gives this row its own state; the drawables of one
                            // resource share theirs, so setColor would recolour every badge.
                            val roundBg =
                                viewHolder.binding.root.context.getDrawable(R.drawable.info_color_simple)?.mutate()
                            viewHolder.binding.orderNumber.background = roundBg
                            (viewHolder.binding.orderNumber.background as? GradientDrawable)?.setColor(color)
                        }catch (e: java.lang.Exception){
                            MessagesHelper.errorMessage(viewHolder.binding.root.context, viewHolder.binding.root.context.getString(R.string.split_zones_config_invalid))
                        }

                    }
                }
            }

            activity?.let {
                // orderColor is passed to getColor, so it is taken as a colour resource id.
                viewHolder.binding.container.setBackgroundColor(it.getColor(order.orderColor))
            }


            viewHolder.binding.rightArrow.visibility = View.VISIBLE


            // The arrow becomes invisible, keeping its space, when the current role cannot open
            // this order, when the order waits for its stack, or when it must wait for a VIP order
            // it is not yet combined with. Because isCombinedWithVip is compared with == false, a
            // null value does not hide the arrow.
            if ((SettingsHelper.isUserPicker && !order.isOpenableForPicker) || (SettingsHelper.isUserSplitCourier && !order.isOpenableForSplitCourier) || (SettingsHelper.isUserCourier && !order.isOpenableForCourier) || order.isAwaitingStack == true || (order.shouldAwaitVip == true && order.isCombinedWithVip == false)){
                viewHolder.binding.rightArrow.visibility = View.INVISIBLE
            }

            viewHolder.binding.address.text = order.addressStringShort

            viewHolder.binding.timer.text = order.timerValue


            activity?.let {
                viewHolder.binding.container.setBackgroundColor(it.getColor(order.orderColor))
            }

            order.acceptDate?.let {

                // The text set here shows until the first tick, which runs with no delay and may
                // swap in the split value.
                viewHolder.binding.timer.visibility = View.VISIBLE
                viewHolder.binding.timer.text = order.timerValue

                // refreshes the timer text every second
                val timer = Timer()
                // Fires at once and then every 1000 ms on the Timer's own thread, so the text
                // change is posted to the UI thread. The task holds this holder and order until
                // the holder is bound again or updateItems cancels it.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        activity?.runOnUiThread {
                            // A split courier sees the split timer, except for courier-picking,
                            // payment-complete and picking-completed orders, which show the
                            // ordinary timer. The order's values are read again on each tick.
                            if (SettingsHelper.isUserSplitCourier && orderStatus != OrderStatusModel.courierPicking && orderStatus != OrderStatusModel.paymentComplete && orderStatus != OrderStatusModel.pickingCompleted ){
                                viewHolder.binding.timer.text = order.timerSplitValue
                            }else{
                                viewHolder.binding.timer.text = order.timerValue
                            }
                        }
                    }
                }, 0, 1_000)
                timers.add(timer)
                viewHolder.timerCheck = timer
            }
            // Rows without an accept date get no timer, and their timer view is emptied and
            // hidden.
            if (order.acceptDate == null) {
                viewHolder.binding.timer.text = ""
                viewHolder.binding.timer.visibility = View.GONE
            }

            // The address is made visible again here, and the statuses below may hide it when
            // isAddressVisibleOverall is false.
            viewHolder.binding.address.visibility = View.VISIBLE

            // Statuses not listed fall into else and leave the status text as the recycled holder
            // had it.
            when (orderStatus) {

                OrderStatusModel.new_ -> {

                    viewHolder.binding.status.text =
                        viewHolder.binding.root.context.getString(R.string.newString)
                }
                OrderStatusModel.pendingPayment -> {

                    viewHolder.binding.status.text =
                        viewHolder.binding.root.context.getString(R.string.pendingPayment)
                }
                OrderStatusModel.paymentComplete -> {

                    viewHolder.binding.status.text =
                        viewHolder.binding.root.context.getString(R.string.newPaid)

                    if(!SettingsHelper.isAddressVisibleOverall){
                        viewHolder.binding.address.visibility = View.GONE
                    }
                }
                OrderStatusModel.courierAccepted -> {

                    viewHolder.binding.status.text =
                        viewHolder.binding.root.context.getString(R.string.courierAccepted)
                }
                OrderStatusModel.courierPicking -> {

                    // In split user mode, the picking status reads as picker collection rather
                    // than courier collecting.
                    if(SettingsHelper.isSplitUserMode){
                        viewHolder.binding.status.text =
                            viewHolder.binding.root.context.getString(R.string.pickerCollection)
                    }
                    else {
                        viewHolder.binding.status.text =
                            viewHolder.binding.root.context.getString(R.string.courierCollecting)
                    }

                    // A courier still sees the address during picking even when addresses are not
                    // shown overall.
                    if(!SettingsHelper.isAddressVisibleOverall && !SettingsHelper.isUserCourier){
                        viewHolder.binding.address.visibility = View.GONE
                    }
                }
                OrderStatusModel.pickingCompleted -> {

                    // For split mode or stacked orders, a picking-completed order that is waiting
                    // for its stack shows as blocked, and otherwise as ready to pick. Outside
                    // those cases it is always ready, and the address is left visible.
                    if(SettingsHelper.isSplitUserMode || order.stackId != null) {
                        if(order.isAwaitingStack == true){
                            viewHolder.binding.status.text =
                                viewHolder.binding.root.context.getString(R.string.blocked)
                        }else{
                            viewHolder.binding.status.text =
                                viewHolder.binding.root.context.getString(R.string.readyToPick)
                        }


                        if(!SettingsHelper.isAddressVisibleOverall){
                            viewHolder.binding.address.visibility = View.GONE
                        }
                    }else{
                        viewHolder.binding.status.text =
                            viewHolder.binding.root.context.getString(R.string.readyToPick)
                    }

                }
                OrderStatusModel.courierTracking -> {

                    viewHolder.binding.status.text =
                        viewHolder.binding.root.context.getString(R.string.deliveryInProgress)
                }
                OrderStatusModel.courierAtLocation -> {

                    viewHolder.binding.status.text =
                        viewHolder.binding.root.context.getString(R.string.atLocation)
                }
                OrderStatusModel.courierCompleted -> {

                    viewHolder.binding.status.text =
                        viewHolder.binding.root.context.getString(R.string.courierCompleted)
                }
                OrderStatusModel.completed -> {

                    viewHolder.binding.status.text =
                        viewHolder.binding.root.context.getString(R.string.completed)
                }
                OrderStatusModel.courierRejected -> {

                    viewHolder.binding.status.text =
                        viewHolder.binding.root.context.getString(R.string.courierRejected)
                }
                OrderStatusModel.paymentRejected -> {

                    viewHolder.binding.status.text =
                        viewHolder.binding.root.context.getString(R.string.paymentRejected)
                }
                OrderStatusModel.canceled -> {

                    viewHolder.binding.status.text =
                        viewHolder.binding.root.context.getString(R.string.canceled)
                }
                OrderStatusModel.waiting -> {
                    viewHolder.binding.status.text =
                        viewHolder.binding.root.context.getString(R.string.waiting)

                    if(!SettingsHelper.isAddressVisibleOverall){
                        viewHolder.binding.address.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }

        // Taken from the order, so the click passes this row's number even when the status block
        // above did not run.
        val orderId = order.id.toString()
        // Listeners are set again on every bind so that each lambda holds this row's current order
        // rather than the one the holder showed before.
        viewHolder.binding.orderNumber.setOnClickListener{
            onOrderIdClicked(orderId)
        }
        viewHolder.binding.root.setOnClickListener{
            delegate?.itemClicked(order)
        }
        // Applies the binding changes right away instead of on the next frame, so a recycled row
        // does not briefly show old values.
        viewHolder.binding.executePendingBindings()
    }

    /**
     * Shows the zone badge and its name, coloured with the zone's colour string when one is
     * present.
     */
    private fun showDarkStorePickingZone(binding: ItemOrderBinding, order: CourierOrderModel){
        binding.orderTableBack.visibility = View.VISIBLE
        binding.orderTableNumber.visibility = View.VISIBLE

        // The cast is nullable, so a background that is not a GradientDrawable is left uncoloured
        // without an error. mutate() keeps the colour to this row: every row's background comes
        // from one resource and shares its state.
        order.darkstorePickingZone?.color?.let{
            try {
                val color = Color.parseColor(it)
                val background =
                    binding.orderTableBack.background?.mutate() as? GradientDrawable
                background?.setColor(color)
            }catch (e: java.lang.Exception){
                MessagesHelper.errorMessage(binding.root.context, binding.root.context.getString(R.string.split_zones_config_invalid))
            }

        }

        // A zone without a name sets null, which leaves the badge text empty.
        binding.orderTableNumber.text = order.darkstorePickingZone?.name
    }

    /**
     * Hides both badge views so that a recycled row does not show the previous order's zone.
     */
    private fun hideDarkStorePickingZone(binding: ItemOrderBinding){
        binding.orderTableBack.visibility = View.GONE
        binding.orderTableNumber.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        // Reads the differ's list, which changes only after a submitted diff has been applied.
        return differ.currentList.size
    }

    /**
     * Replaces any earlier listener; only one receives row clicks.
     */
    fun setActionsListener(actionsListener: ItemListener) {
        delegate = actionsListener
    }
}
