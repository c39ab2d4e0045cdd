/*
 * Checks the order history screen against the shared stub server state. The first test adds 25
 * copies of a finished order and then checks the first page of 20 rows, the second page that loads
 * as the list scrolls, and saving an address note from an opened row. The second test checks that
 * a courier with no done orders gets the empty label.
 */
package com.valtalia.app.screens

import android.view.View
import com.google.gson.Gson
import com.valtalia.app.R
import com.valtalia.app.customViews.EditTextView
import com.valtalia.app.fragments.OrdersHistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import stubserver.State
import java.time.LocalDateTime
import java.time.ZoneId

class HistoryTest : ScreensTestBase() {

    @Test
    fun pagesAndAddressNote() {
        // Jan has done 903 and 904; 25 more done between them make two pages of 20
        val state = server.state()
        // The copies are put into the state's maps while holding the state's own lock, so that no
        // request the server is handling at the same time sees the maps half changed.
        synchronized(state) {
            val done = state.orders[903]!!
            for (i in 1..25) {
                // The Gson round trip builds a separate deep copy, so changing the copy's id and
                // returnDate leaves order 903 as it was.
                val order = Gson().fromJson(Gson().toJson(done), State.Order::class.java)
                order.id = 2000 + i
                // Each copy returns i minutes before 903: copy 2001 one minute earlier, copy 2025
                // twenty-five minutes earlier. This keeps the copies behind 903 in the
                // newest-first history.
                order.returnDate = done.returnDate!! - i * 60_000L
                state.orders[order.id] = order
            }
            // Only 903's date is set, to a fixed afternoon time in the system zone, so that its
            // row shows a known date string.
            done.date = LocalDateTime.of(2024, 5, 3, 15, 4, 5).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
        val a = startMain("+48500000003")
        val list = (openMenu(a, 2) as OrdersHistoryFragment).binding.ordersList
        waitUntil { list.adapter?.itemCount == 20 }
        // A position outside the laid-out range has no view holder, so frames are run until the
        // row is bound.
        fun row(position: Int): View {
            frames(a) { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertEquals(listOf("903", "Completed", "Jan Courier", "Time: 11 min - 1"),
            visibleTexts(row(0)).filter { !it.startsWith("Date: ") })
        // An afternoon time shows in 24-hour form
        assertEquals("Date: 3 May 2024, 15:04:05", visibleTexts(row(0)).single { it.startsWith("Date: ") })

        // Scrolling far past the end asks for page two. Then 27 rows are expected: 903, 904 and
        // the 25 copies.
        list.scrollBy(0, 100_000)
        waitUntil { list.adapter?.itemCount == 27 }
        list.scrollBy(0, 100_000)
        assertEquals("904", visibleTexts(row(26)).first())

        list.scrollToPosition(0)
        // Opening the row shows its feedback form. Saving reaches the server asynchronously, so
        // the server's address is polled for the note.
        row(0).performClick()
        frames(a) { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.feedback_container)?.isShown == true }
        row(0).findViewById<EditTextView>(R.id.note).binding!!.textEntry.setText("Ring twice")
        row(0).findViewById<View>(R.id.save_button).performClick()
        waitUntil { state.addresses[17]!!.courierComment == "Ring twice" }
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.feedback_container).visibility)
    }

    @Test
    fun noOrdersLabel() {
        val a = startMain("+48500000004")
        val screen = openMenu(a, 2) as OrdersHistoryFragment
        waitUntil { screen.binding.noOrdersLabel.isShown }
        assertEquals(0, screen.binding.ordersList.adapter!!.itemCount)
    }
}
