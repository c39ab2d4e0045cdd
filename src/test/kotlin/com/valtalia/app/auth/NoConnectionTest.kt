package com.valtalia.app.auth

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import com.valtalia.app.AppTestBase
import com.valtalia.app.R
import com.valtalia.app.acitivities.BaseActivity
import com.valtalia.app.customViews.NoInternetNotificationView
import com.valtalia.app.fragments.AuthStartFragment
import com.valtalia.app.fragments.SignInFragment
import com.valtalia.app.utils.NetworkUtil
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

class NoConnectionTest : AppTestBase() {

    // A state posted by a request that failed as an earlier test ended is lost with the main
    // looper's queue, and then LiveData never posts again: clear that lost post.
    @Before
    fun clearLostPost() {
        idle()
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        pending.set(NetworkUtil.isConnectionAvailable(), LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
    }

    // NetworkUtil keeps its state for the life of the process; leave it connected for the next tests.
    @After
    fun reconnect() {
        NetworkUtil.onRequestAnswered()
        idle()
    }

    /** The text of the no-connection popup on the activity's main layout, or null when none shows. */
    private fun popupText(activity: BaseActivity): String? {
        val base = activity.findViewById<RelativeLayout>(R.id.main_layout)
        return (0 until base.childCount).map { base.getChildAt(it) }.filterIsInstance<NoInternetNotificationView>()
            .firstOrNull { it.visibility == View.VISIBLE }?.binding?.notificationText?.text?.toString()
    }

    @Test
    fun popupAfterTheSecondFailedRequest() {
        val activity = openAuth()
        top<AuthStartFragment>(activity).binding.loginButton.performClick()
        val signIn = top<SignInFragment>(activity).binding
        signIn.textFieldPhone.textField.setText("500000001")
        server.stop()

        val noServer = activity.getString(R.string.no_connection_to_server)
        signIn.loginButton.performClick()
        waitUntil { signIn.textFieldPhone.errorText.isShown }
        assertEquals(noServer, signIn.textFieldPhone.errorText.text.toString())
        assertNull(popupText(activity))

        signIn.loginButton.performClick()
        waitUntil { popupText(activity) == noServer }

        // The device loses its network: the popup says so; the network comes back: it goes away.
        val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        waitUntil { popupText(activity) == activity.getString(R.string.no_internet_connection) }
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        waitUntil { popupText(activity) == null }
    }
}
