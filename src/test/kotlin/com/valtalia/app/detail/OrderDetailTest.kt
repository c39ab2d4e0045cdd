/*
 * Drives the order detail screen end to end against the stub server. Each test seeds the server
 * state, signs in a user by phone and opens an order from the list. It then acts as the user
 * would, sliding the action sliders, ticking items and tapping dialog buttons. It asserts both
 * what the screen shows and the status the server records. The helpers share the activity
 * controller held in main, which closeMain tears down after each test, and a lazily created
 * location service that fix feeds GPS fixes to.
 */
package com.valtalia.app.detail

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ncorti.slidetoact.SlideToActView
import com.valtalia.app.AppTestBase
import com.valtalia.app.R
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.adapters.OrdersAdapter
import com.valtalia.app.events.ReloadOrdersEvent
import com.valtalia.app.fragments.OrderDetailFragment
import com.valtalia.app.fragments.OrdersListFragment
import com.valtalia.app.helpers.LocationMonitoringService
import com.valtalia.app.models.UserStatusModel
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.State
import java.time.Duration

/** The order detail screen, opened from the orders list, against the stub server. */
class OrderDetailTest : AppTestBase() {

    /**
     * Seeding wraps its writes in synchronized(st), locking the same state object this getter
     * returns.
     */
    private val st get() = server.state()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Created only on the first call to fix, so a test sees the screen without any fix until it
     * calls fix.
     */
    private val locationService by lazy { Robolectric.buildService(LocationMonitoringService::class.java).create().get() }

    /**
     * Stays null until start, which makes closeMain a no-op for a test that never opened the main
     * screen.
     */
    private var main: ActivityController<MainActivity>? = null

    /** Signs in and opens the main screen (as startMain), keeping the activity to close it after the test. */
    private fun start(phone: String): MainActivity {
        signIn(phone)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the main looper's pending work after setup so the first order load can start.
        idle()
        return main!!.get()
    }

    /** The app's reload timer and event subscriptions outlive a test's activity: closed so they cannot reach into the next test. */
    @After
    fun closeMain() {
        main?.get()?.viewModel?.reloadOrdersTimer?.cancel()
        main?.pause()?.stop()?.destroy()
    }

    private fun s(id: Int) = app.getString(id)

    /** A fresh GPS fix, delivered by the system to the app's location service. */
    private fun fix() {
        // Touching the lazy property first creates the service, so it is listening before the fix
        // is simulated.
        locationService
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.2; longitude = 21.0 })
        idle()
    }

    /** Scrolls the orders list to the order and taps its row, then waits for the order to load. */
    private fun open(a: MainActivity, orderId: Int): OrderDetailFragment {
        // Index 0 of the fragment stack is the orders list; the detail opened below becomes index
        // 1, hence the wait for size 2.
        val list = (a.fragmentStack[0] as OrdersListFragment).binding.ordersList
        val rows = list.adapter as OrdersAdapter
        // Rows reach the differ's list only after its background diff, so the wait keeps
        // indexOfFirst from returning -1.
        waitUntil { rows.differ.currentList.any { it.id == orderId } }
        val position = rows.differ.currentList.indexOfFirst { it.id == orderId }
        // Scrolling first makes the row's view holder exist; findViewHolderForAdapterPosition
        // gives null for a row that is not laid out.
        list.scrollToPosition(position); idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil { a.fragmentStack.size == 2 }
        val detail = a.fragmentStack[1] as OrderDetailFragment
        // A non-null status model means the order's details have arrived from the server.
        waitUntil { detail.viewModel.orderStatusModel.value != null }
        return detail
    }

    /** The user's slide: the knob dragged to the end (a disabled slider ignores it), then the completion animation. */
    private fun slide(slider: SlideToActView) {
        waitUntil { slider.isShown && slider.isEnabled }
        // Every event uses the slider's vertical middle as y. The down event also uses that value
        // as its x, half the slider's height in from the left edge, while move and up go to the
        // full width.
        val y = slider.height / 2f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to slider.width.toFloat(), MotionEvent.ACTION_UP to slider.width.toFloat())
            .forEach { (action, x) -> slider.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0)) }
        // Advancing the looper clock by 2 s lets the completion animation and the action it
        // triggers run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun checkItem(d: OrderDetailFragment, position: Int) {
        d.binding.orderDetailList.scrollToPosition(position); idle()
        d.binding.orderDetailList.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.checkbox).performClick()
        idle()
    }

    private fun texts(d: OrderDetailFragment) = visibleTexts(d.binding.root)

    /**
     * Gives an empty list when there is no dialog or the latest one is dismissed, so waitUntil can
     * keep polling it.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { visibleTexts(it.window!!.decorView) } ?: emptyList()

    /** Taps the button with this title in the dialog on top. */
    private fun tap(title: String) {
        // Depth-first search for a TextView whose text equals the title exactly; the first match
        // in child order wins.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == title) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var button = find(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // The title may sit inside a clickable container, so the search climbs to the nearest
        // ancestor with a click listener.
        while (!button.hasOnClickListeners()) button = button.parent as View
        button.performClick(); idle()
    }

    @Test
    fun courierTakesAPaidOrderThroughToCompleted() {
        synchronized(st) {
            // Order 1006 is marked COMPLETED for courier 3. Order 1007 gets the three flags that
            // make the silent delivery, thermal bag and age dialogs appear in turn below.
            st.putOrder(1006, State.COMPLETED, 3L)
            st.order(1007).apply { silentDelivery = true; thermalBag = true; verifyAge = true }
            // Image addresses with their own query
            listOf(1, 3).forEach { st.products[it]!!.imagePath += "?v=2&fit=crop" }
        }
        val a = start("+48500000003")
        fix()
        val d = open(a, 1007)
        val b = d.binding

        // Accept
        slide(b.buttonAcceptOrder)
        // The picked counter shows that order 1007 has two items, none of them checked yet.
        waitUntil { texts(d).contains("0 of 2") }
        assertEquals(State.COURIER_PICKING, st.order(1007).status)
        assertEquals(3L, st.order(1007).courierId)

        // Check the items off; the next step shows when all are checked
        checkItem(d, 0)
        assertTrue(texts(d).contains("1 of 2"))
        assertFalse(b.buttonBeginDelivery.isShown)
        checkItem(d, 1)
        assertTrue(b.buttonBeginDelivery.isShown)

        // The product image loads, and opens full screen
        val image = b.orderDetailList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.item_image)
        // Waits until the row's bitmap no longer comes from the placeholder resource. This shows
        // the image addresses with their own query still load.
        waitUntil { (image.drawable as? BitmapDrawable)?.bitmap?.let { shadowOf(it).createdFromResId != R.drawable.placeholder_image } == true }
        image.performClick(); idle()
        val viewer = ShadowDialog.getLatestDialog()
        fun hasImage(v: View): Boolean = v is ImageView || (v is ViewGroup && (0 until v.childCount).any { hasImage(v.getChildAt(it)) })
        assertTrue(viewer.isShowing && hasImage(viewer.window!!.decorView))
        viewer.dismiss()

        // Begin delivery of a single order
        slide(b.buttonBeginDelivery)
        waitUntil { b.buttonAtLocation.isShown }
        assertEquals(State.COURIER_TRACKING, st.order(1007).status)

        // At location, then silent delivery -> thermal bag -> age check (over 18)
        fix()
        slide(b.buttonAtLocation)
        waitUntil { dialogTexts().contains(s(R.string.silentDelivery)) }
        assertEquals(State.COURIER_AT_LOCATION, st.order(1007).status)
        tap(s(R.string.ok))
        waitUntil { dialogTexts().contains(s(R.string.thermalBag)) }
        tap(s(R.string.yesIHaveBag))
        waitUntil { dialogTexts().contains(s(R.string.id_check_required)) }
        tap(s(R.string.yes_over_18))
        waitUntil { st.order(1007).ageVerified == true }

        // Delivery completed
        slide(b.buttonDeliveryCompleted)
        waitUntil { b.buttonAtDarkstore.isShown }
        assertEquals(State.COURIER_COMPLETED, st.order(1007).status)

        // Navigation now leads to the darkstore
        b.googleMapsIcon.performClick()
        // After completion, the navigation intent points at the darkstore's coordinates instead of
        // the client's.
        assertEquals("google.navigation:q=52.1935,21.021&mode=d", shadowOf(app).nextStartedActivity.data.toString())

        // Back at darkstore
        slide(b.buttonAtDarkstore)
        // The detail closes back to the list, and the thank-you dialog confirms the order is done.
        waitUntil { a.fragmentStack.size == 1 && dialogTexts().contains(s(R.string.thank_you_for_delivery)) }
        assertEquals(State.COMPLETED, st.order(1007).status)
        assertEquals(State.FREE, st.user(3).status)
        assertNull(st.user(3).currentOrderId)
    }

    @Test
    fun pickerPlacesTheItemsInTheFirstFreeZone() {
        synchronized(st) {
            st.putOrder(1001, State.COURIER_PICKING, 1L)
            // Zone 1 is held by order 1000 and zone 2 is free, so the items are expected to go to
            // A2 and the order to zone id 2.
            st.zone(1).orderId = 1000
            st.zone(2).orderId = null
        }
        val a = start("+48500000001")
        val d = open(a, 1001)
        val b = d.binding
        (0 until 3).forEach { checkItem(d, it) }
        // With all three items checked, the picker gets the place-items slider rather than begin
        // delivery.
        assertFalse(b.buttonBeginDelivery.isShown)

        slide(b.buttonPlaceItems)
        waitUntil { b.buttonPickingComplete.isShown }
        // After placing, the screen shows exactly these two texts: the prompt and the chosen zone
        // name.
        assertEquals(listOf("Place items in", "A2"), texts(d))

        slide(b.buttonPickingComplete)
        waitUntil { a.fragmentStack.size == 1 && dialogTexts().contains(s(R.string.order_picked_thanks)) }
        assertEquals(State.PICKING_COMPLETED, st.order(1001).status)
        assertEquals(2, st.order(1001).zoneId)
    }

    @Test
    fun courierCompletesPickingOfAStackedOrderWithoutAZone() {
        // Darkstore 2 has the virtual split: Jan picks the stack 1007, 1006 himself
        synchronized(st) {
            // Both orders share stack 7 with courier 3 picking. Order 1006 has no courier and sort
            // order 1, so it is the stack's next order after 1007.
            st.putOrder(1006, State.PAYMENT_COMPLETE, 3L)
            st.order(1006).apply { courierId = null; stackId = 7; orderStackSortOrder = 1 }
            st.order(1007).stackId = 7
            st.putOrder(1007, State.COURIER_PICKING, 3L)
        }
        val a = start("+48500000003")
        val d = open(a, 1007)
        val b = d.binding
        (0 until 2).forEach { checkItem(d, it) }
        assertFalse(b.buttonBeginDelivery.isShown)

        slide(b.buttonPickingComplete)
        // Completing 1007 loads stack member 1006 into the same screen, unchecked.
        waitUntil { texts(d).contains(s(R.string.order) + " 1006") && texts(d).contains("0 of 2") }
        assertTrue(dialogTexts().contains(s(R.string.order_picked_thanks)))
        assertEquals(State.PICKING_COMPLETED, st.order(1007).status)
        // No zone is given to 1007 on this darkstore.
        assertNull(st.order(1007).zoneId)
        // The server itself moved 1006 into picking once 1007 was done.
        assertEquals(State.COURIER_PICKING, st.order(1006).status)

        // The stack's last order is loaded again, picked: begin delivery, and no missing-zone error
        (0 until 2).forEach { checkItem(d, it) }
        slide(b.buttonPickingComplete)
        waitUntil { st.order(1006).status == State.PICKING_COMPLETED && b.buttonBeginDelivery.isShown }
        // An extra idle lets any late dialog show before all shown dialogs are searched for the
        // no-free-zones message.
        idle()
        assertFalse(ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.message)?.text?.toString() == s(R.string.no_free_zones) })
    }

    @Test
    fun splitCourierBeginsDeliveryOfAStack() {
        // User 2 is set FREE so that delivery of the stack can begin.
        synchronized(st) { st.user(2).status = State.FREE }
        val a = start("+48500000002")
        fix()
        val d = open(a, 1003)
        val b = d.binding
        // The stack's zones are listed in this order before delivery starts.
        waitUntil { visibleTexts(b.recyclerZones) == listOf("A2", "A3") }

        slide(b.buttonBeginDelivery)
        waitUntil { b.buttonAtLocation.isShown && b.remainingOrdersButton.isShown }
        // Beginning delivery moves both orders of the stack to tracking, and order 1003 becomes
        // the courier's current one.
        assertEquals(listOf(State.COURIER_TRACKING, State.COURIER_TRACKING), listOf(st.order(1003).status, st.order(1004).status))
        assertEquals(1003, st.user(2).currentOrderId)
        assertTrue(texts(d).contains(s(R.string.order) + " 1003"))
        // The remaining count excludes the order on screen: one order left, 1004.
        assertEquals("1 orders remaining", b.remainingOrdersButton.text.toString())

        b.remainingOrdersButton.performClick(); idle()
        assertTrue(visibleTexts(b.recyclerRemainingOrders).containsAll(listOf("1004", s(R.string.waiting))))
    }

    @Test
    fun customerUnder18TwiceGetsTheOrderReturned() {
        val a = start("+48500000003")
        fix()
        val d = open(a, 1006)
        // Order 1006 has no silent-delivery flag, so the first dialog after arriving is the
        // thermal bag question.
        slide(d.binding.buttonAtLocation)
        waitUntil { dialogTexts().contains(s(R.string.thermalBag)) }
        tap(s(R.string.yesIHaveBag))
        waitUntil { dialogTexts().contains(s(R.string.order_contains_alcohol_check_id_when_deliver)) }
        tap(s(R.string.no_below_18))
        waitUntil { dialogTexts().contains(s(R.string.alcohol_check2)) }
        tap(s(R.string.no_below_18))
        // Two answers of under 18 ask for a return and record the age check as failed. The order
        // stays at location with the completion slider still offered.
        waitUntil { st.order(1006).returnRequested && st.order(1006).ageVerified == false }
        assertEquals(State.COURIER_AT_LOCATION, st.order(1006).status)
        assertTrue(d.binding.buttonDeliveryCompleted.isShown)
    }

    @Test
    fun gpsLockNavigationCallAndClientInfo() {
        val a = start("+48500000003")
        val d = open(a, 1006)
        val b = d.binding

        // Without a fresh fix the slider is locked; the help says how to get one
        waitUntil { b.gpsContainer.isShown }
        // No fix has been delivered yet in this test, so the slider starts disabled.
        assertFalse(b.buttonAtLocation.isEnabled)
        b.gpsButton.performClick(); idle()
        assertEquals(s(R.string.how_to_gps), dialogTexts().first())
        fix()
        // The lock lifts as soon as the fix is handled, with no reload needed.
        assertFalse(b.gpsContainer.isShown)
        assertTrue(b.buttonAtLocation.isEnabled)

        // Navigation to the client
        b.googleMapsIcon.performClick()
        val navigation = shadowOf(app).nextStartedActivity
        // The client's coordinates are sent to the navigation app by package name.
        assertEquals("google.navigation:q=52.196,21.008&mode=d", navigation.data.toString())
        assertEquals("com.google.android.apps.maps", navigation.`package`)

        // Call the customer: once, then a countdown; a second tap within the minute sends nothing
        b.infoContainer.clientPhone.performClick()
        waitUntil { dialogTexts().contains(s(R.string.waitForCall)) }
        // The server records exactly one call request from the first tap.
        assertEquals(1, st.calls.size)
        // The phone title switches to a countdown, for example the short wait text followed by the
        // remaining seconds in brackets.
        waitUntil { b.infoContainer.clientPhoneTitle.text.startsWith(s(R.string.waitForCallShort) + " (") }
        b.infoContainer.clientPhone.performClick()
        // The real 300 ms sleep gives a request on another thread time to reach the server before
        // the count is checked again.
        Thread.sleep(300); idle()
        assertEquals(1, st.calls.size)

        // The client info panel folds and unfolds
        b.infoContainer.clientInfoButton.performClick(); idle()
        assertFalse(b.infoContainer.clientName.isShown)
        b.infoContainer.clientInfoButton.performClick(); idle()
        // The name text includes a trailing space, so the match is exact.
        assertTrue(texts(d).contains("Adam Nowak "))
    }

    @Test
    fun serverRuleErrorsAreShownAndOfflineBlocksTheSlides() {
        // The server counts a call made a moment ago (from another phone): it refuses this one with its message
        synchronized(st) { st.user(3).lastCallAt = System.currentTimeMillis() }
        val a = start("+48500000003")
        fix()
        val d = open(a, 1006)
        val b = d.binding
        b.infoContainer.clientPhone.performClick()
        waitUntil { dialogTexts().contains("One call a minute") }
        assertTrue(st.calls.isEmpty())

        // Offline: the slide is refused with a message, nothing reaches the server, and the slider is back for another try
        synchronized(st) { st.user(3).status = State.OFFLINE }
        // Posting the event reloads the user's status at once instead of waiting for the reload
        // timer.
        EventBus.getDefault().post(ReloadOrdersEvent())
        waitUntil { a.viewModel.status.value == UserStatusModel.offline }
        slide(b.buttonAtLocation)
        waitUntil { dialogTexts().contains(s(R.string.change_state_to_active)) }
        // Lets the slider's reset animation finish before checking its state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(b.buttonAtLocation.isCompleted())
        assertTrue(b.buttonAtLocation.isEnabled)
        // Order 1006 stays in tracking, so the refused slide sent no status change.
        assertEquals(State.COURIER_TRACKING, st.order(1006).status)
    }
}
