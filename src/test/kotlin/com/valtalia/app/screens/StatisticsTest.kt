package com.valtalia.app.screens

import android.view.View
import com.google.gson.Gson
import com.valtalia.app.fragments.StatisticsFragment
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.api.LoginRespondModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class StatisticsTest : ScreensTestBase() {

    @Test
    fun weeklyAndMonthly() {
        // Jan's done orders: 903 a day and a half ago, delivered in 11 min with 4.00 tip, and
        // 904 ten days ago with 6.00: the week holds one, the month both
        val a = startMain("+48500000003")
        val screen = (openMenu(a, 0) as StatisticsFragment).binding
        waitUntil { screen.tipsMonthValue.text != "-" }
        assertEquals(listOf("Your rank", "Silver", "1 order done, keep it up \uD83D\uDE00",
            "Total orders", "1", "Orders counted for statistics", "1",
            "Less than 12 minutes (orders)", "1 / 100.0%", "Less than 15 minutes (orders)", "0 / 0.0%",
            "More than 15 minutes (orders)", "0 / 0.0%",
            "Tips", "4.00 PLN", "Tips this month", "10.00 PLN", "Tips are shown in PLN."),
            visibleTexts(screen.root))
    }

    @Test
    fun pickerWithoutTipsAndFailure() {
        // Anna picked 900 in 7 min a day ago; a picker gets no tips
        val a = startMain("+48500000001")
        waitUntil { SettingsHelper.settings.currentStatusModel != null }
        val screen = (openMenu(a, 0) as StatisticsFragment).binding
        waitUntil { screen.rank.isShown }
        assertEquals("1", screen.totalOrders.text)
        assertEquals("1 / 100.0%", screen.less12Count.text)
        for (hidden in listOf(screen.tips1Container, screen.tips2Container, screen.tipsInfoText, screen.totalOrders2Container)) {
            assertEquals(View.GONE, hidden.visibility)
        }

        back(a)
        // a token the server does not know; the main screen's loading is let finish and its reload
        // stopped, so that only the statistics fail (calls to the server run one at a time, in order)
        waitUntil { a.viewModel.orders.value?.isNotEmpty() == true }
        a.viewModel.reloadOrdersTimer?.cancel()
        var drained = false
        WebHelper.shared.getStatus { _, _, _ -> drained = true }
        waitUntil { drained }
        SettingsHelper.settings.loginRespondModel = Gson().fromJson("{\"token\":\"expired\"}", LoginRespondModel::class.java)
        val failed = (openMenu(a, 0) as StatisticsFragment).binding
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf("Error", "Could not load the statistics"),
            visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).take(2))
        assertEquals("-", failed.totalOrders.text)
    }
}
