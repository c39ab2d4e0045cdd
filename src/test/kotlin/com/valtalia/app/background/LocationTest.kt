package com.valtalia.app.background

import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.valtalia.app.AppTestBase
import com.valtalia.app.fragments.OrderDetailFragment
import com.valtalia.app.helpers.LocationMonitoringService
import com.valtalia.app.helpers.SettingsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Location. */
class LocationTest : AppTestBase() {

    /** Once the user allows location, a fix reaches the server and lifts the stale-GPS lock of the order screen. */
    @Test
    fun fixReachesTheServerAndTheOrderScreen() {
        val app = RuntimeEnvironment.getApplication()
        val main = startMain("+48500000003")

        // The app asks for the location permission before it binds the service; the user allows it.
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // Android creates the service the app binds; under Robolectric the test does.
        val intent = shadowOf(app).nextStartedService
        assertEquals(LocationMonitoringService::class.java.name, intent.component?.className)
        Robolectric.buildService(LocationMonitoringService::class.java, intent).create().bind()

        // The active order opens locked, as no fix has come yet.
        waitUntil { main.binding.activeOrderLabel.isShown }
        main.binding.activeOrderLabel.performClick()
        waitUntil { (main.fragmentStack.last() as? OrderDetailFragment)?.binding?.gpsContainer?.visibility == View.VISIBLE }
        val detail = (main.fragmentStack.last() as OrderDetailFragment).binding
        assertFalse(detail.buttonAtLocation.isEnabled)

        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.2401
            longitude = 21.0502
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        idle()
        // Well before the lock's own 5 s timeout.
        assertEquals(View.INVISIBLE, detail.gpsContainer.visibility)
        assertTrue(detail.buttonAtLocation.isEnabled)
        assertFalse(SettingsHelper.isLocationNotFresh)
        assertEquals(52.2401, LocationMonitoringService.location!!.latitude, 0.0)
        waitUntil { server.state().user(3).latitude == 52.2401 && server.state().user(3).longitude == 21.0502 }
    }
}

