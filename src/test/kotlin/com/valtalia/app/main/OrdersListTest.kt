/*
 * Opens MainActivity through MainScreenBase's `open` as picker, courier and split-courier test
 * users. It checks the orders list that the stub server's state produces: row order, statuses,
 * arrows, stack markers, zone colours and the new-orders count. Tests change server state under
 * its lock, then force a reload by raising the view model's timeFromLastOrderLoad to its
 * reloadingPeriod and waiting for a new orders list. Other tests work below the screen: stack
 * flags set by the list view model's applyCurrentState, OrdersAdapter rebinding one holder, a drag
 * whose new sort order is sent to the server, and timers and flow subscriptions ending when the
 * screen is destroyed or recreated.
 */
package com.valtalia.app.main

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.app.R
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.adapters.OrdersAdapter
import com.valtalia.app.fragments.OrderDetailFragment
import com.valtalia.app.fragments.OrdersListFragment
import com.valtalia.app.helpers.SoundHelper
import com.valtalia.app.models.CourierOrderModel
import com.valtalia.app.models.OrderStatusModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubserver.State
import java.time.Duration

/** The orders list of the main screen for each role, copying a number and reordering a stack. */
@Config(qualifiers = "h1200dp") // tall enough to show every row
class OrdersListTest : MainScreenBase() {

    @Test
    fun pickerSeesDarkstoreOrdersWithNewOrdersLabelBellAndReload() {
        // The shadow player needs media info to prepare the bell sound. A fresh SoundHelper is
        // built after setting the provider so that its player is created with it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        SoundHelper.shared = SoundHelper()
        // The picker is made free on the server before the screen opens, so the first load already
        // sees a free user and the bell plays.
        synchronized(server.state()) { server.state().user(1).status = State.FREE }
        val main = open(ANNA)
        // rows() reads only attached RecyclerView children, so all six orders must fit on screen,
        // which the tall h1200dp configuration gives.
        waitUntil { main.rows().size == 6 }
        assertEquals(listOf("1003", "1004", "1005", "1002", "1001", "1000"), main.rows().map { it.number() })
        // Keying rows by number makes the later lookups independent of their position in the list.
        val rows = main.rows().associateBy { it.number() }
        assertEquals(listOf("Ready for pickup", "Picking", "Paid"), listOf("1003", "1002", "1001").map { rows[it]!!.text(R.id.status) })
        // Only the paid order is the picker's to open: 1002 is picked by another picker, 1003 is picked.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), listOf("1003", "1002", "1001").map { rows[it]!!.findViewById<View>(R.id.right_arrow).visibility })
        // Only 1001 of the six rows is paid, and the count becomes 2 once 1000 is made paid below,
        // so for the picker the label counts paid orders.
        assertEquals("New orders: 1", main.binding.newOrdersLabel.text.toString())
        assertTrue(main.binding.newOrdersLabel.isShown)
        assertFalse(main.binding.activeOrderLabel.isShown)
        assertTrue("the bell rings for a free user", SoundHelper.shared.player.isPlaying)

        // Once the reload period has passed the list is fetched again.
        server.state().putOrder(1000, State.PAYMENT_COMPLETE, null)
        reload(main)
        assertEquals("New orders: 2", main.binding.newOrdersLabel.text.toString())

        // A VIP order waiting for payment is the picker's to open, as a plain one is.
        synchronized(server.state()) {
            server.state().putOrder(1000, State.PENDING_PAYMENT, null)
            server.state().order(1000).isVip = true
        }
        reload(main)
        assertEquals(View.VISIBLE, main.rows().first { it.number() == "1000" }.findViewById<View>(R.id.right_arrow).visibility)

        // Tapping an order picked by another picker opens nothing: the list is still on top of the
        // fragment stack.
        main.rows().first { it.number() == "1002" }.performClick()
        idle()
        assertTrue(main.fragmentStack.last() is OrdersListFragment)
        main.rows().first { it.number() == "1001" }.performClick()
        idle()
        // The paid order opens a detail screen whose view model holds that order's id.
        assertEquals(1001, (main.fragmentStack.last() as OrderDetailFragment).viewModel.orderId)
    }

    @Test
    fun courierSeesOwnActiveOrderFirstAndItsLabelOpensIt() {
        val main = open(JAN)
        waitUntil { main.rows().size == 2 }
        assertEquals(listOf("1006", "1007"), main.rows().map { it.number() })
        // Destructuring takes exactly the two rows the wait above ensured: the courier's own
        // delivery first, then the paid order.
        val (current, paid) = main.rows()
        assertEquals(listOf("Delivery in progress", "Warszawa, Odynca, 27"), listOf(current.text(R.id.status), current.text(R.id.address)))
        // This darkstore hides addresses from couriers until the order is theirs; the long-distance flag is for pickers.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.address, R.id.is_long_flag).map { paid.findViewById<View>(it).visibility })
        assertEquals("New orders: 1", main.binding.newOrdersLabel.text.toString())

        assertTrue(main.binding.activeOrderLabel.isShown)
        // The active-order label opens 1006's detail screen directly. The label is then expected
        // to hide while that screen is shown.
        main.binding.activeOrderLabel.performClick()
        idle()
        assertEquals(1006, (main.fragmentStack.last() as OrderDetailFragment).viewModel.orderId)
        waitUntil { !main.binding.activeOrderLabel.isShown }
    }

    @Test
    fun splitCourierSeesPickedOrdersWithStackMarkersAndZoneColours() {
        val main = open(MAREK)
        waitUntil { main.rows().size == 3 }
        assertEquals(listOf("1003", "1004", "1005"), main.rows().map { it.number() })
        assertEquals("New orders: 3", main.binding.newOrdersLabel.text.toString())
        // Stack 1 is 1003 over 1004: a marker above the first, one below the last, none on 1005.
        assertEquals(listOf(true, false, false), main.rows().map { it.findViewById<View>(R.id.top_stack).isShown })
        assertEquals(listOf(false, true, false), main.rows().map { it.findViewById<View>(R.id.bottom_stack).isShown })
        // The drag hint shows because this user's darkstore allows reordering in the default
        // server state. The drag test below turns that off and expects the hint gone.
        assertTrue(main.rows()[0].viewWithText("Drag to reorder") != null)
        // Each row keeps its own zone's colour.
        assertEquals(listOf("A2", "A3", "A4"), main.rows().map { it.text(R.id.order_table_number) })
        // The hex literals are Longs with the alpha byte set; toInt keeps their 32 ARGB bits so
        // they compare with the drawables' int colours.
        assertEquals(listOf(0xFF43A047, 0xFF1E88E5, 0xFFFDD835).map { it.toInt() },
            main.rows().map { (it.findViewById<View>(R.id.order_table_back).background as GradientDrawable).color!!.defaultColor })
    }

    @Test
    fun tappingOrderNumberCopiesIt() {
        val main = open(ANNA)
        waitUntil { main.rows().size == 6 }
        // The click goes to the order_number view, not the row, so the number is copied instead of
        // a detail screen opening.
        main.rows().first { it.number() == "1001" }.findViewById<View>(R.id.order_number).performClick()
        idle()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Order 1001 copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dragReordersStackOnlyWhereDarkstoreAllowsIt() {
        // The flag is switched off before the screen opens, so the first load already forbids
        // reordering for the split courier's darkstore.
        val darkstore = server.state().darkstores[1]!!
        synchronized(server.state()) { darkstore.isModifyStackSortOrderAllowed = false }
        val main = open(MAREK)
        waitUntil { main.rows().size == 3 }
        assertNull(main.rows()[0].viewWithText("Drag to reorder"))
        dragFirstRowBelowSecond(main)
        // With reordering forbidden the drag leaves the three rows where they were.
        assertEquals(listOf("1003", "1004", "1005"), main.rows().map { it.number() })

        synchronized(server.state()) { darkstore.isModifyStackSortOrderAllowed = true }
        // The reload brings the allowed flag into the app before the second drag.
        reload(main)
        dragFirstRowBelowSecond(main)
        // After the drop the app sends the new order: on the server 1003 now sorts at 1 and 1004
        // at 0.
        waitUntil { server.state().order(1003).orderStackSortOrder == 1 }
        assertEquals(0, server.state().order(1004).orderStackSortOrder)
        assertEquals(listOf("1004", "1003", "1005"), main.rows().map { it.number() })

        // The next reload keeps the new order, with the stack's marker on its new first order only.
        reload(main)
        assertEquals(listOf("1004", "1003", "1005"), main.rows().map { it.number() })
        assertEquals(listOf(true, false, false), main.rows().map { it.findViewById<View>(R.id.top_stack).isShown })
    }

    @Test
    fun stackFlagsFollowListOrderAndAwaitWholeStackPicked() {
        val main = open(MAREK)
        waitUntil { main.rows().size == 3 }
        val list = (main.fragmentStack.first() as OrdersListFragment).viewModel
        // These models are bare, with only id, stack and status set, so the flags depend on
        // nothing else.
        fun order(id: Int, stackId: Int?, status: OrderStatusModel) = CourierOrderModel().also { it.id = id; it.stackId = stackId; it.status = status }
        // Each order becomes "start end awaiting" from its three stack flags.
        fun flags(vararg orders: CourierOrderModel) = orders.map { "${it.isStartStack} ${it.isEndStack} ${it.isAwaitingStack}" }
        val a = order(1, 7, OrderStatusModel.pickingCompleted)
        val b = order(2, null, OrderStatusModel.pickingCompleted)
        val c = order(3, 7, OrderStatusModel.courierPicking)
        val d = order(4, 7, OrderStatusModel.pickingCompleted)
        list.applyCurrentState(arrayListOf(a, b, c, d))
        // a, c and d share stack 7, so a is its first and d its last in list order. b has no stack
        // and c sits in the middle, so neither gets an end flag. a and d await because c of their
        // stack is still courierPicking; c itself is not marked awaiting.
        assertEquals(listOf("true false true", "false false false", "false false false", "false true true"), flags(a, b, c, d))

        // The split courier's new orders are the picked ones that wait for no other order of their stack.
        main.viewModel.orders.value = arrayListOf(a, b, c, d)
        // Only b counts: a and d wait for c, and c is not picked yet.
        assertEquals(1, main.viewModel.newOrdersCount)
        c.status = OrderStatusModel.pickingCompleted
        // The list is not reassigned, yet the count goes from 1 to 4 once c is picked, so
        // newOrdersCount is worked out from the current models on each read.
        assertEquals(4, main.viewModel.newOrdersCount)

        // In another order the ends follow the new list, whatever an earlier pass marked.
        list.applyCurrentState(arrayListOf(d, c, a))
        // d now starts stack 7 and a ends it. a's earlier start flag is cleared, and no order
        // awaits because every order of the stack is picked.
        assertEquals(listOf("true false false", "false false false", "false true false"), flags(d, c, a))
    }

    @Test
    fun reloadTimerStopsWithTheMainScreen() {
        // This screen is built directly, not through `open`, and destroyed right after setup. Any
        // timer still ticking would move timeFromLastOrderLoad during the sleep.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = main.get().viewModel
        main.pause().stop().destroy()
        val ticks = viewModel.timeFromLastOrderLoad
        Thread.sleep(1500)
        assertEquals(ticks, viewModel.timeFromLastOrderLoad)
    }

    @Test
    fun reboundRowDropsTheEarlierOrdersTimerAndStatus() {
        val main = open(JAN)
        waitUntil { main.rows().size == 2 }
        // The reload timer is cancelled so a server reload cannot replace the hand-made items set
        // below.
        main.viewModel.reloadOrdersTimer?.cancel()
        val list = main.findViewById<RecyclerView>(R.id.orders_list)
        val adapter = list.adapter as OrdersAdapter
        val now = System.currentTimeMillis()
        // Setting the timer start 65 000 ms in the past gives the accepted order a running timer
        // to show; the picked order has no timer.
        val accepted = CourierOrderModel().also { it.id = 1; it.status = OrderStatusModel.courierTracking; it.acceptDate = now; it.courierTimerStartDate = now - 65_000 }
        val picked = CourierOrderModel().also { it.id = 2; it.status = OrderStatusModel.pickingCompleted }
        adapter.updateItems(listOf(accepted, picked))
        waitUntil { main.rows().map { it.number() } == listOf("1", "2") }
        // java.util.Timer names its threads "Timer-" plus a number, so this counts the timer
        // threads alive now.
        fun timerThreads() = Thread.getAllStackTraces().keys.count { it.name.startsWith("Timer-") }
        val threads = timerThreads()

        // One row holder shows the accepted order, then, recycled, the picked one.
        val holder = adapter.onCreateViewHolder(list, 0)
        // Binding position 0 shows the accepted order and starts its timer on this holder.
        adapter.onBindViewHolder(holder, 0)
        Thread.sleep(100)
        idle()
        // The holder is rebound to the picked order after the accepted order's timer has had 100
        // ms to start.
        adapter.onBindViewHolder(holder, 1)
        // The 1.5 s sleep leaves time for a leftover tick to write into the holder. The empty
        // timer text and the picked status show that none did.
        Thread.sleep(1500)
        idle()
        assertEquals(listOf("", "Ready for pickup"), listOf(holder.binding.timer.text.toString(), holder.binding.status.text.toString()))
        // and no timer thread is left running for it
        waitUntil(2000) { timerThreads() <= threads }
    }

    @Test
    fun rebuiltListStopsCollectingForItsOldView() {
        val main = open(JAN)
        waitUntil { main.rows().size == 2 }
        val list = main.fragmentStack.first() as OrdersListFragment
        val old = list.viewModel
        // A configuration change keeps the list fragment and gives it a new view and view model.
        main.recreate()
        idle()
        assertNotSame(old, list.viewModel)
        // subscriptionCount of a MutableSharedFlow counts active collectors, so 0 means the old
        // view model's toast messages are no longer collected.
        assertEquals(0, old.messageFlowToast.subscriptionCount.value)
    }

    /** Lets the reload period pass and waits for the orders it fetches. */
    private fun reload(main: MainActivity) {
        // Orders are compared by identity, so a new list object ends the wait even when its
        // content equals the old one.
        val before = main.viewModel.orders.value
        // Raising the elapsed counter to the period makes the reload timer treat the period as
        // passed.
        main.viewModel.timeFromLastOrderLoad = main.viewModel.reloadingPeriod
        waitUntil { main.viewModel.orders.value !== before }
        // Idling runs the main looper so the adapter lays out the newly fetched rows.
        idle()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Long-presses the first row and drags it down past the second one, as a finger would. */
    private fun dragFirstRowBelowSecond(main: MainActivity) {
        val list = main.findViewById<RecyclerView>(R.id.orders_list)
        val (first, second) = main.rows()
        // Touches start at the first row's centre; the row's top is relative to the RecyclerView,
        // which receives the events.
        val x = first.width / 2f
        val y = first.top + first.height / 2f
        val downTime = SystemClock.uptimeMillis()
        // Every event reuses one downTime, so together they form a single gesture.
        fun touch(action: Int, atY: Float) = list.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, atY, 0))
        touch(MotionEvent.ACTION_DOWN, y)
        // Advancing the looper past the long-press timeout turns the press into a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        // Ten moves of a tenth each carry the finger one row height plus 10 px down, past the
        // second row's centre.
        for (step in 1..10) {
            touch(MotionEvent.ACTION_MOVE, y + (second.height + 10f) * step / 10)
            idle()
        }
        touch(MotionEvent.ACTION_UP, y + second.height + 10f)
        // The second of looper time lets the drop settle and its callbacks run before rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
