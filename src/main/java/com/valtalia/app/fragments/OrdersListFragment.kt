/*
 * Shows the courier's order list and lets the user reorder orders inside a stack by long-press
 * dragging. While a drag is in progress, the touch callback swaps rows in the adapter and records
 * the first source position, the last target position and the dragged order. When the drag ends,
 * reorderStack renumbers every order of that stack, marks its first and last members, and passes
 * the list through the view model before refreshing the rows. EventBus events fill the
 * user/darkstore label and the location line, and order numbers emitted by the view model's flow
 * are copied to the clipboard. viewModel and binding are set in onCreateView, and drags and event
 * handlers rely on them.
 */
package com.valtalia.app.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.adapters.OrdersAdapter
import com.valtalia.app.databinding.FragmentOrdersListBinding
import com.valtalia.app.events.LocationUpdatedEvent
import com.valtalia.app.events.StatusAvailableEvent
import com.valtalia.app.extensions.showToastCentered
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.models.CourierOrderModel
import com.valtalia.app.utils.AnimationUtils
import com.valtalia.app.viewModels.OrdersListViewModel
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.max
import kotlin.math.min

class OrdersListFragment : BaseFragment() {

    /**
     * Lazy, so the fragment builds one helper and attaches it in onCreateView; the four directions
     * passed to SimpleCallback are overridden by getMovementFlags.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        val simpleItemTouchCallback = object :
            ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0) {

            // These fields hold state across the many onMove calls of one drag; -1 and null mean
            // no drag is in progress.
            var dragFrom : Int = -1
            var dragTo: Int = -1
            var model: CourierOrderModel? = null

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

                val adapter = recyclerView.adapter as OrdersAdapter
                val from: Int = viewHolder.layoutPosition
                val to: Int = target.layoutPosition

                // Remember the order that was picked up when the drag started
                if (model == null) {
                    model = adapter.differ.currentList[from]
                }

                // onMove fires once per row crossed, so only the first call records the origin:
                // dragging from 2 to 5 calls 2→3, 3→4 and 4→5, leaving dragFrom 2 and dragTo 5.
                if (dragFrom == -1) {
                    dragFrom = from
                }
                dragTo = to

                adapter.moveItem(from, to)
                adapter.notifyItemMoved(from, to)

                // The top and bottom stack markers are hidden on both rows while they move;
                // reorderStack later recomputes isStartStack and isEndStack for the stack.
                viewHolder.itemView.findViewById<RelativeLayout>(R.id.top_stack)?.visibility = View.GONE
                viewHolder.itemView.findViewById<RelativeLayout>(R.id.bottom_stack)?.visibility = View.GONE
                target.itemView.findViewById<RelativeLayout>(R.id.top_stack)?.visibility = View.GONE
                target.itemView.findViewById<RelativeLayout>(R.id.bottom_stack)?.visibility = View.GONE

                return true
            }

            // Dragging starts only by long press, and only while the setting allows editing the
            // order.
            override fun isLongPressDragEnabled(): Boolean {
                return SettingsHelper.isEditingOrderingAllowed
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)

                // clearView runs when the drag ends; a drag that never moved, or one that came
                // back to its origin, skips reordering. The fields are reset in both cases so the
                // next drag starts fresh.
                if ((dragFrom != -1) && (dragTo != -1) && (dragFrom != dragTo)) {
                    reallyMoved(dragFrom, dragTo, model)
                }

                dragFrom = -1
                dragTo = -1
                model = null
            }

            private fun reallyMoved(from: Int, to: Int, order: CourierOrderModel?) {
                // With a null order nothing is reordered; clearView still resets the fields
                // afterwards.
                if (order != null) {
                    reorderStack(order, from, to)
                    dragFrom = -1
                    dragTo = -1
                    model = null
                }
            }

            // A drop is allowed only between two orders in the same non-null stack where neither
            // is VIP, so an order cannot leave its stack or pass a VIP order.
            override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

                val adapter = recyclerView.adapter as OrdersAdapter
                val currentModel = adapter.differ.currentList[current.layoutPosition]
                val targetModel = adapter.differ.currentList[target.layoutPosition]

                return currentModel.stackId == targetModel.stackId
                        && currentModel.stackId != null && currentModel.isVip != true
                        && targetModel.isVip != true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Only vertical dragging is allowed, with no swipe directions.
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
                // Keeps the markers hidden on every frame while the row is drawn mid-drag.
                viewHolder.itemView.findViewById<RelativeLayout>(R.id.top_stack)?.visibility = View.GONE
                viewHolder.itemView.findViewById<RelativeLayout>(R.id.bottom_stack)?.visibility = View.GONE
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }
        }
        ItemTouchHelper(simpleItemTouchCallback)
    }

    lateinit var viewModel: OrdersListViewModel
    lateinit var binding: FragmentOrdersListBinding

    companion object {
        /**
         * The container id is stored both on the field and in the arguments, so onCreate can
         * restore it from the arguments when the fragment is recreated.
         */
        fun newInstance(): OrdersListFragment {
            val fragment = OrdersListFragment()
            val args = Bundle(1)
            args.putInt(BaseFragment.CONTAINER, FragmentIds.ordersListFragment.value)
            fragment.CONTAINER_ID = FragmentIds.ordersListFragment.value
            fragment.arguments = args
            fragment.PAGE_TITLE = ""
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            CONTAINER_ID = bundle.getInt(BaseFragment.CONTAINER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_orders_list, container, false)

        binding.editButton.visibility = View.GONE

        viewModel = OrdersListViewModel(binding)
        viewModel.setupViews()

        itemTouchHelper.attachToRecyclerView(binding.ordersList)

        this.rootView = binding.root

        // The coordinate line is shown only when the running package name is the dev one.
        if (ValtaliaApplication.instance.packageName == "app.valtalia.delivery.dev") {
            binding.locationLine.visibility = View.VISIBLE
        }

        setupFlowObservers()

        return this.rootView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleReloadOrders(event: StatusAvailableEvent) {
        // The label is cleared first, so it stays empty unless both the user id and the darkstore
        // name are present.
        binding.userInfoLabel.text = ""
        SettingsHelper.settings.loginRespondModel?.user?.id?.let { id ->
            SettingsHelper.settings.currentDarkstoreModel?.name?.let { darkstoreNumber ->
                binding.userInfoLabel.text = "ID: " + id + ", " + getString(R.string.darkstore_number) + ": " + darkstoreNumber
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLocationUpdate(event: LocationUpdatedEvent) {
        activity?.runOnUiThread {
            // Writes the coordinates as "latitude,longitude" and plays the tap animation on the
            // line.
            binding.locationLine.text = "" + event.location.latitude + "," + event.location.longitude
            AnimationUtils.applyAnimation(binding.root.context, binding.locationLine, R.anim.animation_tap, 0)
        }
    }

    /**
     * Gets the list with the move applied from movedListFinal, then walks it in order, giving the
     * dragged stack's members consecutive sort orders starting at 0. For example, a stack at
     * positions 1, 2 and 3 gets 0, 1 and 2: the first is marked start, the last is marked end, and
     * the middle one neither. The dragged order's new index goes to viewModel.positionSet.
     */
    fun reorderStack(order: CourierOrderModel, fromPos: Int, toPos: Int) {

        val adapter = binding.ordersList.adapter as OrdersAdapter
        val list = adapter.movedListFinal(fromPos, toPos)

        var index: Int = 0

        // Only the size of this list is used, as the number of members in the stack.
        val movedModelList = list
            .filter { it?.stackId == order.stackId }
            .mapNotNull { it }
            .toList()

        val localStackListSize = movedModelList.size

        for (i in 0..list.size - 1) {
            if (list[i].stackId == order.stackId) {
                list[i].orderStackSortOrder = index

                if (list[i].id == order.id) {
                    viewModel.positionSet(order, index)
                }

                // A stack with one member takes this branch, so it is marked start but not end.
                if (index == 0) {
                    list[i].isStartStack = true
                    list[i].isEndStack = false
                } else if (index == localStackListSize - 1) {
                    list[i].isStartStack = false
                    list[i].isEndStack = true
                } else {
                    list[i].isStartStack = false
                    list[i].isEndStack = false
                }

                index++
            }
        }

        // The renumbered list passes through applyCurrentState before the adapter gets it.
        adapter.updateItems(viewModel.applyCurrentState(ArrayList(list)))

        // After the move notice, every row between the two positions is rebound so its markers
        // redraw; for example, moving 5 to 2 rebinds rows 2 through 5. Exceptions from these
        // notifications are ignored.
        try {
            adapter.notifyItemMoved(fromPos, toPos)
            for (i in min(fromPos, toPos)..max(fromPos, toPos)) {
                adapter.notifyItemChanged(i)
            }
        } catch (_: Exception) {
        }
    }

    private fun setupFlowObservers() {
        copyOrderToClipBoard()
    }

    /**
     * Each non-empty value from messageFlowToast is copied as plain text labelled "Order Number",
     * and a centered toast names the copied order.
     */
    private fun copyOrderToClipBoard() {
        // Collection runs only while the fragment's view is at least started, and ends with that
        // view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.messageFlowToast.collectLatest { clipToCopy ->
                if (!clipToCopy.isNullOrEmpty()) {
                    val clipboard =
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Order Number", clipToCopy)
                    clipboard.setPrimaryClip(clip)
                    val textToPresent =
                        ValtaliaApplication.instance.getString(R.string.order) + " " + clipToCopy + " " + ValtaliaApplication.instance.getString(
                            R.string.copied
                        )
                    textToPresent.showToastCentered(requireContext())
                    // Resetting the value to empty means the next emission is the empty string,
                    // which the check above skips.
                    viewModel.messageFlowToast.value = ""
                }
            }
        }
    }
}
