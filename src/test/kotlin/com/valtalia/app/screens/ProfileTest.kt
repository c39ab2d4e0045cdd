/*
 * Checks the profile and settings screens and how the main screen survives being rebuilt. Logout
 * must set the user offline on the server and start sign-in in a cleared task. The
 * coloured-amounts switch must change the amount colour in the active order's detail and stay on.
 * The fragment stack must be kept through a save-and-restore and through a rotation.
 */
package com.valtalia.app.screens

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.valtalia.app.R
import com.valtalia.app.acitivities.AuthActivity
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.constants.Constants
import com.valtalia.app.fragments.BaseFragment
import com.valtalia.app.fragments.FragmentIds
import com.valtalia.app.fragments.OrderDetailFragment
import com.valtalia.app.fragments.ProfileFragment
import com.valtalia.app.fragments.SettingsFragment
import com.valtalia.app.helpers.SettingsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.State

class ProfileTest : ScreensTestBase() {

    @Test
    fun logoutGoesOfflineAndBackToAuth() {
        val state = server.state()
        // Marek is first made free, so that the offline status checked after logout shows a real
        // change.
        synchronized(state) { state.userByPhone("+48500000002").status = State.FREE }
        val a = startMain("+48500000002")
        // The test waits for the darkstore to load before opening the profile, so the texts
        // compared below already include its name.
        waitUntil { SettingsHelper.settings.currentDarkstoreModel != null }
        val profile = (openMenu(a, 3) as ProfileFragment).binding
        assertEquals(listOf("Marek", "Courier", "+48500000002", "marek.split@example.com", "Centrum", "Log out"),
            visibleTexts(profile.root))

        profile.logout.performClick()
        waitUntil { a.isFinishing }
        assertEquals(State.OFFLINE, state.userByPhone("+48500000002").status)
        // Robolectric records the intent started by the logout, and the test reads it from there.
        val auth = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, auth.component!!.className)
        // Auth is the new top of a fresh task: no screen of the session stays under it.
        val newTop = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with both flags checks that each of them is set while ignoring any other flags.
        assertEquals(newTop, auth.flags and newTop)
        assertNull(SettingsHelper.getBaseSettings().loginRespondModel)
    }

    @Test
    fun colouredAmountsFollowTheSwitch() {
        // Olga is picking 1002: two of one product
        val a = startMain("+48500000005")
        // Opens the active order's detail from the label and reads the first row's amount colour.
        // Each call pushes a detail screen, so every call is followed by back(a).
        fun amountColour(): Int {
            waitUntil { a.binding.activeOrderLabel.isShown }
            a.binding.activeOrderLabel.performClick()
            idle()
            val detail = (a.fragmentStack.last() as OrderDetailFragment).binding.orderDetailList
            waitUntil { detail.adapter != null }
            frames(a) { detail.childCount > 0 }
            return detail.getChildAt(0).findViewById<TextView>(R.id.amount).currentTextColor
        }
        assertEquals(a.getColor(R.color.quantity_color), amountColour())
        back(a)

        val switch = (openMenu(a, 4) as SettingsFragment).binding.colorSwitch
        assertFalse(switch.isChecked)
        // The click both checks the switch and writes the setting at once, as the next two asserts
        // show.
        switch.performClick()
        assertTrue(switch.isChecked)
        assertTrue(SettingsHelper.getBaseSettings().coloredAmounts)
        back(a)
        // With the switch on, the amount for Olga's two of one product is expected to take the
        // colour at index 1 of Constants.amountColors.
        assertEquals(Constants.amountColors[1], amountColour())
        back(a)
        // Reopening settings shows the switch still on, which proves it is read back from the
        // stored setting.
        assertTrue((openMenu(a, 4) as SettingsFragment).binding.colorSwitch.isChecked)
    }

    @Test
    fun screensRebuiltByTheSystemKeepTheirContainers() {
        val a = startMain("+48500000003")
        openMenu(a, 3)
        // Over the profile the drawer comes from the edge, and settings opens on top.
        a.binding.drawerLayout.openDrawer(Gravity.LEFT)
        frames(a) { a.binding.drawerLayout.isDrawerOpen(Gravity.LEFT) }
        // Menu entry 4 is the same entry that openMenu(a, 4) uses for settings, so settings is
        // stacked on top of the profile.
        a.findViewById<RecyclerView>(R.id.menu_list).getChildAt(4).performClick()
        idle()
        // The system saves the screen's state and builds the screen again from it, as after the
        // process was killed; the main screen then adds its own new list.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(a, it) }
        // A new MainActivity is built from the saved bundle. Its reload timer is then cancelled so
        // that it does not keep running after the test.
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(saved)
        idle()
        restored.get().viewModel.reloadOrdersTimer?.cancel()
        // The expected list is the three restored screens in their old order, followed by the
        // fresh orders list that the rebuilt main screen adds.
        assertEquals(listOf(FragmentIds.ordersListFragment, FragmentIds.profileFragment, FragmentIds.settingsFragment, FragmentIds.ordersListFragment).map { it.value },
            restored.get().supportFragmentManager.fragments.map { (it as BaseFragment).CONTAINER_ID })
        restored.pause().stop().destroy()
    }

    @Test
    fun rotatingKeepsTheOpenScreen() {
        signIn("+48500000003")
        // The activity is built through a controller because configurationChange needs one.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val profile = openMenu(main.get(), 3)
        val landscape = Configuration(main.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
        main.configurationChange(landscape)
        idle()
        // The identity check proves that the very fragment opened before the rotation is still on
        // top and visible, not a new copy of it.
        assertTrue(main.get().fragmentStack.last() === profile && profile.isVisible)
        main.pause().stop().destroy()
    }
}
