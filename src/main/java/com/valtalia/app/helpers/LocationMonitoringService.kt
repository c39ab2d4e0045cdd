package com.valtalia.app.helpers

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.IBinder
import com.valtalia.app.events.LocationUpdatedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Bound by MainActivity once the location permission is granted. Every fix is kept in location,
 * marks settings.lastLocationUpdate (a fix older than 20 s counts as stale), is posted as a
 * LocationUpdatedEvent and is sent to the server.
 */
class LocationMonitoringService : Service(), LocationListener {

    companion object {
        var location: Location? = null

        // Below the 20 s after which a location counts as stale.
        private const val UPDATE_INTERVAL = 10 * 1000L
    }

    private val binder = Binder()
    private var locationManager: LocationManager? = null

    // The binding activity has asked for the permission before binding.
    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager?.let { manager ->
            for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                if (manager.allProviders.contains(provider)) {
                    // No minimum distance, so a courier standing still keeps the location fresh.
                    manager.requestLocationUpdates(provider, UPDATE_INTERVAL, 0f, this)
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onDestroy() {
        locationManager?.removeUpdates(this)
        super.onDestroy()
    }

    override fun onLocationChanged(location: Location) {
        LocationMonitoringService.location = location
        SettingsHelper.settings.lastLocationUpdate = System.currentTimeMillis()
        SettingsHelper.saveSettings()
        EventBus.getDefault().post(LocationUpdatedEvent(location))
        WebHelper.shared.sendLocation(location.latitude, location.longitude) { _, _, _ -> }
    }
}
