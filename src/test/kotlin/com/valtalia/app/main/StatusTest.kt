/*
 * Opens the main screen as different test users and drives the status dialog from the app bar.
 * Each choice is checked against the user's status on the stub server and against the offline
 * label. It also checks refusals for a user with no role and for one with an active order, and the
 * darkstore list inside the dialog. Without a server call, it checks how applyStatusReload derives
 * roles and the reload period from the stored login and status. The file also holds the phone
 * constants and MainScreenBase, whose helpers find rows and dialog views by shown text and tap
 * them, and which cancels every opened screen's reload timer after each test.
 */
package com.valtalia.app.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtalia.app.AppTestBase
import com.valtalia.app.R
import com.valtalia.app.acitivities.MainActivity
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.models.UserStatusModel
import com.valtalia.app.models.api.LoginRespondModel
import com.valtalia.app.models.api.ResponseStatusModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import stubserver.State

/** The status dialog of the main screen: going online, on a break and offline, and changing the darkstore. */
class StatusTest : MainScreenBase() {

    @Test
    fun statusDialogTakesPickerOnlineOnBreakAndOffline() {
        val main = open(ANNA)
        // Waiting for rows means the first load has finished before the dialog is opened.
        waitUntil { main.rows().isNotEmpty() }
        assertTrue(main.binding.offlineStatusLabel.isShown)

        main.binding.appBarContainer.statusImage.performClick()
        idle()
        // The offline dialog offers these four entries; each assert's message is the text that was
        // not found.
        listOf("You are offline", "Change darkstore", "Take a break", "Cancel").forEach { assertNotNull(it, dialogView().viewWithText(it)) }
        dialogView().tap("Start work")
        // The wait covers both server and label, since the label changes only after the server's
        // answer.
        waitUntil { server.state().user(1).status == State.FREE && !main.binding.offlineStatusLabel.isShown }

        main.binding.appBarContainer.statusImage.performClick()
        idle()
        assertNotNull(dialogView().viewWithText("You are working"))
        assertNull("the darkstore is changed only while offline", dialogView().viewWithText("Change darkstore"))
        dialogView().tap("Take a break")
        // A break counts as offline on screen, so the offline label shows again.
        waitUntil { server.state().user(1).status == State.TEMPORARY_OFFLINE && main.binding.offlineStatusLabel.isShown }

        main.binding.appBarContainer.statusImage.performClick()
        idle()
        dialogView().tap("Stop work")
        waitUntil { server.state().user(1).status == State.OFFLINE }
    }

    @Test
    fun statusDialogIsRefusedWithoutRoleAndWithActiveOrder() {
        val noRole = "You have no role yet. Please contact HQ so they can assign you to a darkstore."
        val ewa = open(EWA)
        // The rights check after the first status answer tells her at once.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNotNull(dialogView().viewWithText(noRole))
        // Dismissing and then tapping the status image shows the same refusal, so the check runs
        // on each attempt and not only after the first status answer.
        ShadowDialog.getLatestDialog().dismiss()
        ewa.binding.appBarContainer.statusImage.performClick()
        idle()
        assertNotNull(dialogView().viewWithText(noRole))
        // Neither attempt changed user 4's status on the server.
        assertEquals(State.OFFLINE, server.state().user(4).status)
        assertTrue("and she has no orders", ewa.findViewById<View>(R.id.no_orders_label).isShown)

        val jan = open(JAN)
        waitUntil { jan.rows().isNotEmpty() }
        // The status text opens the same check as the image and refuses a user with an active
        // order.
        jan.binding.appBarContainer.statusText.performClick()
        idle()
        assertNotNull(dialogView().viewWithText("Please finish your active order first."))
        // The refused user keeps delivering on the server.
        assertEquals(State.DELIVERING, server.state().user(3).status)
    }

    @Test
    fun offlineUserChangesDarkstoreFromStatusDialog() {
        val main = open(MAREK)
        waitUntil { main.rows().isNotEmpty() }
        main.binding.appBarContainer.statusImage.performClick()
        idle()
        val dialog = dialogView()
        dialog.tap("Change darkstore")
        // The darkstore list lives inside the same dialog view.
        val list = dialog.findViewById<RecyclerView>(R.id.darkstore_list)
        // Each darkstore row shows its name, then its address, so this is a list of two
        // darkstores.
        waitUntil { visibleTexts(list) == listOf("Centrum", "Marszalkowska, 10", "Mokotow", "Pulawska, 100") }
        // The checkmark marks the current darkstore, the first one.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), checkmarks(list))

        dialog.tap("Mokotow")
        // Choosing Mokotow moves user 2 to darkstore 2 on the server, and the orders list reloads
        // to that darkstore's only order, 1007.
        waitUntil { server.state().user(2).darkstoreId == 2 && main.rows().map { it.number() } == listOf("1007") }
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), checkmarks(list))
        assertEquals("ID: 2, Darkstore: Mokotow", main.findViewById<TextView>(R.id.user_info_label).text.toString())

        // A picker is offered only the darkstores that work with pickers.
        val anna = open(ANNA)
        waitUntil { anna.rows().isNotEmpty() }
        anna.binding.appBarContainer.statusImage.performClick()
        idle()
        dialogView().tap("Change darkstore")
        waitUntil { visibleTexts(dialogView().findViewById(R.id.darkstore_list)) == listOf("Centrum", "Marszalkowska, 10") }
    }

    @Test
    fun rolesFollowDarkstoreSplitModeAndSetReloadPeriod() {
        // Nobody is signed in, so this main screen loads nothing by itself.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { started.add(it) }
        fun roleAndPeriod(split: Boolean, vararg roles: String): String {
            // The stored login carries only the roles and the stored status only the split flag,
            // then applyStatusReload recomputes from them.
            SettingsHelper.settings.loginRespondModel = LoginRespondModel().also { it.user.roles = roles.toList() }
            SettingsHelper.settings.currentStatusModel = ResponseStatusModel().also { it.courierSplitEnabled = split }
            main.viewModel.applyStatusReload(UserStatusModel.offline)
            // The role text joins the names of whichever SettingsHelper role flags are true, so a
            // user with none gives an empty string.
            val role = mapOf("picker" to SettingsHelper.isUserPicker, "split courier" to SettingsHelper.isUserSplitCourier,
                "courier" to SettingsHelper.isUserCourier).filterValues { it }.keys.joinToString()
            // A user has proper rights exactly when one of the three roles applies.
            assertEquals(role.isNotEmpty(), SettingsHelper.isUserHasProperRights)
            return "$role ${main.viewModel.reloadingPeriod}"
        }
        // With split on, a courier role makes a split courier, and a picker who is also a courier
        // counts as a picker with period 30. Without split, the courier role is a plain courier
        // with period 60.
        assertEquals("picker 30", roleAndPeriod(true, "picker"))
        assertEquals("split courier 60", roleAndPeriod(true, "courier"))
        assertEquals("picker 30", roleAndPeriod(true, "picker", "courier"))
        assertEquals("courier 60", roleAndPeriod(false, "courier"))
        // A picker of a darkstore without split has no role, and the period stays as it was.
        assertEquals(" 60", roleAndPeriod(false, "picker"))
        // The last state set has no role, yet going free sets the period to 15.
        main.viewModel.applyStatusReload(UserStatusModel.free)
        assertEquals(15, main.viewModel.reloadingPeriod)
    }

    /**
     * Reads the checkmark of each attached darkstore row in list order.
     */
    private fun checkmarks(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.checkmark).visibility }
}

/**
 * The test phones of stub server users 1 to 4, in this order, as the server checks in the tests
 * show.
 */
const val ANNA = "+48500000001"
const val MAREK = "+48500000002"
const val JAN = "+48500000003"
const val EWA = "+48500000004"

/** The main screens a test opened; their reload timers are stopped after it. */
abstract class MainScreenBase : AppTestBase() {
    /**
     * Every screen a test opens goes here, so none is missed by the cleanup after the test.
     */
    val started = ArrayList<MainActivity>()

    fun open(phone: String) = startMain(phone).also { started.add(it) }

    /**
     * Cancelling here stops one test's reload timers from ticking on into the next test.
     */
    @After
    fun stopReloads() = started.forEach { it.viewModel.reloadOrdersTimer?.cancel() }

    /**
     * Only attached children are returned, not every item of the adapter.
     */
    fun MainActivity.rows(): List<View> = findViewById<RecyclerView>(R.id.orders_list).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    fun View.number() = findViewById<TextView>(R.id.order_number).text.toString()

    /**
     * The latest dialog must still be showing; its decor view lets a search cover the whole dialog
     * window.
     */
    fun dialogView(): View = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }.window!!.decorView

    /**
     * The search is depth first and returns the first match, skipping any subtree that is not
     * shown.
     */
    fun View.viewWithText(text: String): View? = when {
        !isShown -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).viewWithText(text) }
        else -> null
    }

    /** Taps the shown text: the click lands on the view around it that listens for clicks. */
    fun View.tap(text: String) {
        var view = viewWithText(text) ?: throw AssertionError("'$text' is not shown")
        // The shown text may sit inside a row or button, so the walk climbs parents until it
        // reaches one with a click listener.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }
}
