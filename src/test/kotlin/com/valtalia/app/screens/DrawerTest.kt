/*
 * Drives the drawer menu of the main screen. ScreensTestBase's `frames` advances the main looper
 * by 16 ms and draws the window's decor view each time, because the drawer's slide and layouts
 * progress only on frames. openMenu and back build on it. DrawerTest opens each entry from the
 * courier's orders list, checks the opened screen, which of back and menu shows, and that the back
 * arrow clears the logo, then goes back.
 */
package com.valtalia.app.screens

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.app.AppTestBase
import com.valtalia.app.R
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.fragments.BaseFragment
import com.valtalia.app.fragments.OrdersHistoryFragment
import com.valtalia.app.fragments.OrdersListFragment
import com.valtalia.app.fragments.ProfileFragment
import com.valtalia.app.fragments.SettingsFragment
import com.valtalia.app.fragments.StatisticsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drawing runs what only a frame runs: the drawer's slide and layouts. */
abstract class ScreensTestBase : AppTestBase() {
    fun frames(activity: MainActivity, done: () -> Boolean) {
        // Drawing into this small bitmap only runs the draw pass; its pixels are never read.
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        // 100 frames of 16 ms cap each wait at 1.6 s of looper time before the test fails.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            activity.window.decorView.draw(canvas)
            if (done()) return
        }
        throw AssertionError("not done after 100 frames")
    }

    /** Opens the drawer with the menu button and taps the entry at this place. */
    fun openMenu(activity: MainActivity, index: Int): BaseFragment {
        val drawer = activity.binding.drawerLayout
        activity.binding.appBarContainer.buttonMenu.performClick()
        // Waiting until the drawer is fully open makes sure the menu rows can take the tap.
        frames(activity) { drawer.isDrawerOpen(Gravity.LEFT) }
        activity.findViewById<RecyclerView>(R.id.menu_list).getChildAt(index).performClick()
        // Waiting until the drawer is not visible at all means the new screen is on top before it
        // is returned.
        frames(activity) { !drawer.isDrawerVisible(Gravity.LEFT) }
        return activity.fragmentStack.last()
    }

    fun back(activity: MainActivity) {
        activity.findViewById<View>(R.id.button_back).performClick()
        idle()
    }
}

class DrawerTest : ScreensTestBase() {

    @Test
    fun eachEntryOpensItsScreenAndBackReturns() {
        val a = startMain("+48500000003")
        val menuButton = a.findViewById<View>(R.id.button_menu)
        val backButton = a.findViewById<View>(R.id.button_back)
        val titles = a.findViewById<RecyclerView>(R.id.menu_list)
        assertEquals(listOf("Statistics", "Orders", "History", "Profile", "Settings"),
            (0 until titles.childCount).map { titles.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })

        // Index 1, "Orders", is left out here because it leads to the list already shown; the end
        // of the test covers it.
        val screens = mapOf(0 to StatisticsFragment::class, 2 to OrdersHistoryFragment::class,
            3 to ProfileFragment::class, 4 to SettingsFragment::class)
        for ((index, screen) in screens) {
            val opened = openMenu(a, index)
            assertEquals(screen, opened::class)
            assertTrue(opened.requireView().isShown)
            assertEquals(View.VISIBLE, backButton.visibility)
            assertEquals(View.GONE, menuButton.visibility)
            // The back arrow and the logo must not overlap while the arrow stands in for the menu
            // button.
            val arrow = Rect().also { backButton.getHitRect(it) }
            val logo = Rect().also { a.findViewById<View>(R.id.logo).getHitRect(it) }
            assertFalse(Rect.intersects(arrow, logo))

            back(a)
            // Back leaves only the orders list on the fragment stack.
            assertEquals(listOf(OrdersListFragment::class), a.fragmentStack.map { it::class })
            assertEquals(View.GONE, backButton.visibility)
            assertEquals(View.VISIBLE, menuButton.visibility)
        }

        // "Orders" goes back to the list from a screen opened on top of it; there the drawer
        // comes from the edge, as the menu button gives way to back
        openMenu(a, 0)
        // The menu button is hidden on a pushed screen, so the drawer is opened directly.
        a.binding.drawerLayout.openDrawer(Gravity.LEFT)
        frames(a) { a.binding.drawerLayout.isDrawerOpen(Gravity.LEFT) }
        // Tapping "Orders" from the drawer pops the pushed screen, and the menu button returns.
        titles.getChildAt(1).performClick()
        idle()
        assertEquals(listOf(OrdersListFragment::class), a.fragmentStack.map { it::class })
        assertEquals(View.VISIBLE, menuButton.visibility)
    }
}
