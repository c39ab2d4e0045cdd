package com.valtalia.app.background

import android.app.Notification
import android.app.NotificationManager
import com.valtalia.app.AppTestBase
import com.valtalia.app.acitivities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.State

/** The ongoing notification of the active order. */
class NotificationTest : AppTestBase() {

    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /** A courier's order on the way shows while the app is in the background, and goes when it comes back. */
    @Test
    fun activeOrderShownWhileInBackground() {
        signIn("+48500000003")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { visibleTexts(main.get().binding.root).contains("1006") }
        assertTrue(notifications.isEmpty())

        main.pause().stop()
        val shown = notifications.single()
        assertEquals("Order 1006", shadowOf(shown).contentTitle)
        assertEquals("Odynca 27, Warszawa", shadowOf(shown).contentText)
        assertTrue(shown.flags and Notification.FLAG_ONGOING_EVENT != 0)

        main.start().resume()
        assertTrue(notifications.isEmpty())
    }

    /** Once the order is no longer the courier's, the next reload leaves nothing to show. */
    @Test
    fun noneAfterActiveOrderIsDone() {
        signIn("+48500000003")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { visibleTexts(main.get().binding.root).contains("1006") }
        server.state().putOrder(1006, State.COMPLETED, 3L)
        main.get().viewModel.timeFromLastOrderLoad = main.get().viewModel.reloadingPeriod
        waitUntil { !visibleTexts(main.get().binding.root).contains("1006") }
        main.pause().stop()
        assertTrue(notifications.isEmpty())
    }

    /** A picker's active order gets none. */
    @Test
    fun noneForPicker() {
        signIn("+48500000005")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { visibleTexts(main.get().binding.root).contains("1002") }
        main.pause().stop()
        assertTrue(notifications.isEmpty())
    }
}
