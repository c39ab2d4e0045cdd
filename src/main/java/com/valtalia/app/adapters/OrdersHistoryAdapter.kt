/*
 * Shows a courier's past orders as RecyclerView rows, each with order number, date, courier name,
 * delivery time and rank, a localized status, and a feedback area that can be opened. Each holder
 * wires its save button and note field once, in its init block, and looks up the current model by
 * layoutPosition on every event. onBindViewHolder fills everything else from the model on each
 * bind. Text typed in the note is stored in the model's typedComment, so it comes back when the
 * row is rebound while isOpened is true. Row taps and saves go to the ItemListener given to
 * setActionsListener.
 */
package com.valtalia.app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.app.R
import com.valtalia.app.customViews.EditTextView
import com.valtalia.app.databinding.ItemOrderHistoryBinding
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.models.CourierOrderModel
import com.valtalia.app.models.OrderStatusModel
import com.valtalia.app.utils.Utils

class OrdersHistoryAdapter (orderItems: List<CourierOrderModel>, private val activity: Activity) : RecyclerView.Adapter<OrdersHistoryAdapter.OrdersViewHolder>() {

    /**
     * Listeners are attached once per holder, so they read mListItems at layoutPosition rather
     * than a model captured at bind time.
     */
    inner class OrdersViewHolder(val binding: ItemOrderHistoryBinding) : RecyclerView.ViewHolder(binding.root),
        EditTextView.EditTextOneDelegate {
        init {
            // Passes the model to the listener first, then closes the feedback area in both the
            // model and the view so a later rebind keeps it closed, and hides the keyboard.
            binding.saveButton.setOnClickListener {
                delegate?.saveClicked(mListItems[layoutPosition])
                mListItems[layoutPosition].isOpened = false
                binding.feedbackContainer.visibility = View.GONE

                Utils.hideSoftKeyboard(binding.root.context)
            }

            binding.note.setupEditText(binding.root.context.getString(R.string.leave_address_description), true, false, 500, false, false)
            binding.note.delegate = this@OrdersViewHolder
        }

        /**
         * Called by the note field when its text changes; copying the text into the model lets
         * onBindViewHolder put it back after the row is rebound.
         */
        override fun textUpdated() {
            val model = mListItems[layoutPosition]
            model.typedComment = binding.note.binding?.textEntry?.text.toString()
        }

    }

    interface ItemListener {
        fun itemClicked(item: CourierOrderModel)
        fun saveClicked(item: CourierOrderModel)
    }

    /**
     * Created from the first parent's context and reused for every later row.
     */
    private var inflater: LayoutInflater? = null
    private var mListItems: List<CourierOrderModel> = orderItems
    private var delegate: ItemListener? = null

    /**
     * Only swaps the backing list; RecyclerView shows it after one of its notify methods is
     * called.
     */
    fun updateItems(orderItems: List<CourierOrderModel>) {
        mListItems = orderItems
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): OrdersViewHolder {

        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.context)
        }
        val binding: ItemOrderHistoryBinding = DataBindingUtil.inflate(inflater!!, R.layout.item_order_history, viewGroup, false)
        return OrdersViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: OrdersViewHolder, position: Int) {
        val model: CourierOrderModel = mListItems[position]

        // All row fields are set inside this block, so with a null status only the click listener
        // below is bound.
        model.status?.let { status ->
            if (SettingsHelper.isUserSplitCourier && status == OrderStatusModel.pickingCompleted) {
                // INVISIBLE rather than GONE keeps the number's space in the layout while it is
                // hidden.
                viewHolder.binding.orderNumber.visibility = View.INVISIBLE
            } else {
                viewHolder.binding.orderNumber.visibility = View.VISIBLE
                viewHolder.binding.orderNumber.text = model.id.toString()
            }

            // activity is a non-null constructor argument, so every row gets the green background.
            activity?.let {
                viewHolder.binding.container.setBackgroundColor(it.getColor(R.color.order_green))
            }

            viewHolder.binding.address.text = "Date: ${Utils.dateFromLong(model.date)}"

            // Joins only the parts present: first name alone, last name alone, or both with a
            // space. When both are empty the text is empty and the view is hidden just below.
            val firstname = model.courier?.firstname ?: ""
            val lastname = model.courier?.lastname ?: ""
            if (firstname.isEmpty()) {
                viewHolder.binding.timer.text = lastname
            } else if (lastname.isEmpty()) {
                viewHolder.binding.timer.text = firstname
            } else {
                viewHolder.binding.timer.text = "$firstname $lastname"
            }

            viewHolder.binding.timer.visibility = View.VISIBLE

            if (viewHolder.binding.timer.text.isEmpty()) {
                viewHolder.binding.timer.visibility = View.GONE
            }

            viewHolder.binding.rank.visibility = View.GONE
            // Hidden unless timeForRank exists. With timeForRank 12 and rank 3 the text reads the
            // time label followed by ": 12 min - 3", and without a rank it ends at "min".
            model.deliveryTimes?.timeForRank?.let { timeForRank ->
                viewHolder.binding.rank.visibility = View.VISIBLE
                viewHolder.binding.rank.text =  "${viewHolder.binding.root.context.getString(R.string.time)}: ${timeForRank} min"

                model.deliveryTimes?.rank?.let { rank ->
                    viewHolder.binding.rank.text =  "${viewHolder.binding.root.context.getString(R.string.time)}: ${timeForRank} min - $rank"
                }
            }

            // The saved comment is written back into the note only when the area is open.
            if (model.isOpened == true) {
                viewHolder.binding.feedbackContainer.visibility = View.VISIBLE
                viewHolder.binding.note.binding?.textEntry?.setText(model.typedComment)
            } else {
                viewHolder.binding.feedbackContainer.visibility = View.GONE
            }

            // Each status picks a localized label. Statuses not listed fall to else and leave the
            // label as it was.
            when(status) {
                OrderStatusModel.new_ -> {
                    viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.newString)
                }
                OrderStatusModel.pendingPayment -> {
                    viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.pendingPayment)
                }
                OrderStatusModel.paymentComplete -> {
                    viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.newPaid)
                }
                OrderStatusModel.courierAccepted -> {
                    viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.courierAccepted)
                }
                OrderStatusModel.courierPicking -> {
                    // Split mode labels this step as picker collection instead of courier
                    // collecting.
                    if (SettingsHelper.isSplitUserMode) {
                        viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.pickerCollection)
                    } else {
                        viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.courierCollecting)
                    }
                }
                // In split mode and outside it alike, so a recycled row never keeps another status.
                OrderStatusModel.pickingCompleted -> {
                    viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.readyToPick)
                }
                OrderStatusModel.courierTracking -> {
                    viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.deliveryInProgress)
                }
                OrderStatusModel.courierAtLocation -> {
                    viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.atLocation)
                }
                OrderStatusModel.courierCompleted -> {
                    viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.courierCompleted)
                }
                OrderStatusModel.completed -> {
                    viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.completed)
                }
                OrderStatusModel.courierRejected -> {
                    viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.courierRejected)
                }
                OrderStatusModel.paymentRejected -> {
                    viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.paymentRejected)
                }
                OrderStatusModel.canceled -> {
                    viewHolder.binding.status.text = viewHolder.binding.root.context.getString(R.string.canceled)
                }
                else -> {}
            }
        }

        // Set on every bind with this bind's model, replacing the listener a reused holder had
        // before.
        viewHolder.binding.root.setOnClickListener {
            delegate?.itemClicked(model)
        }

        // Applies data-binding changes now rather than at the next frame.
        viewHolder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return mListItems.size
    }

    fun setActionsListener(actionsListener: ItemListener?) {
        delegate = actionsListener
    }
}
