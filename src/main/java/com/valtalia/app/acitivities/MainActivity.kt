/*
 * Hosts the main screen. It builds the view model on the inflated binding, fills the drawer menu,
 * shows the orders list and requests the status at once. Start and stop relay foreground and
 * background to the view model, and onDestroy cancels its reload timer and releases the location
 * service binding. Binding the location service goes through a one-time permission request whose
 * result re-enters bindLocationService. Main-thread EventBus handlers reload the status and warn
 * when the user loses the rights.
 */
package com.valtalia.app.acitivities

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtalia.app.R
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.adapters.NavigationAdapter
import com.valtalia.app.constants.Constants
import com.valtalia.app.databinding.ActivityMainBinding
import com.valtalia.app.events.RecheckRightsEvent
import com.valtalia.app.events.ReloadOrdersEvent
import com.valtalia.app.fragments.OrdersListFragment
import com.valtalia.app.helpers.LocationMonitoringService
import com.valtalia.app.helpers.MessagesHelper
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.pushes.ValtaliaPushesService
import com.valtalia.app.viewModels.MainViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    lateinit var viewModel: MainViewModel

    private var firstFollow = true
    /**
     * Starts true, so a first recheck that finds no rights warns. Trace: true then false warns;
     * false again stays silent; true then false warns again.
     */
    private var userHasProperRights = true
    /**
     * Holds bindService's result and is cleared on unbind, so bindLocationService and onDestroy
     * act only on a live binding.
     */
    private var locationServiceBound = false
    /**
     * Per activity instance: a recreated activity may ask again.
     */
    private var locationPermissionRequested = false

    /**
     * Both callbacks are empty; with BIND_AUTO_CREATE the binding only creates the service and
     * keeps it running while bound.
     */
    private val locationServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // The view model takes the binding, so it can only be built after setContentView.
        viewModel = MainViewModel(binding)
        viewModel.setupActions()

        binding.menuList.layoutManager = LinearLayoutManager(this)
        // Menu taps are delivered to this activity as the adapter's listener.
        binding.menuList.adapter = NavigationAdapter(Constants.menu).apply { setActionsListener(this@MainActivity) }

        injectFragment(OrdersListFragment.newInstance())
        // The reload timer's first getStatus comes only after a full period.
        viewModel.getStatus()

        // The token is sent to the server only when the update reports success, and the server's
        // reply is ignored.
        ValtaliaPushesService.shared.updateLocalPushToken { result ->
            if (result) {
                WebHelper.shared.deliverPushToken(SettingsHelper.settings.pushToken) { _, _, _ -> }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is set before the call, so appMovedToForeground already sees the new state;
        // onStop mirrors this.
        viewModel.appIsInBackground = false
        viewModel.appMovedToForeground()
    }

    override fun onResume() {
        super.onResume()
        ValtaliaApplication.isApplicationForeground = true
    }

    override fun onStop() {
        super.onStop()
        viewModel.appIsInBackground = true
        viewModel.appMovedToBackground()
    }

    override fun onDestroy() {
        // The timer may not exist yet, hence the safe call.
        viewModel.reloadOrdersTimer?.cancel()
        if (locationServiceBound) {
            // unbindService throws IllegalArgumentException for a connection that is not bound, so
            // the flag guards it.
            unbindService(locationServiceConnection)
            locationServiceBound = false
        }
        super.onDestroy()
    }

    /**
     * Called on every status change, so it binds only once. Without the location permission it
     * asks for it once and binds when it is granted.
     */
    fun bindLocationService() {
        if (locationServiceBound) {
            return
        }
        // Only fine location is checked, while the request also asks for coarse location and, on
        // API 33 and up, notifications.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!locationPermissionRequested) {
                locationPermissionRequested = true
                val permissions = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.POST_NOTIFICATIONS)
                }
                // The answer arrives in onRequestPermissionsResult under
                // LOCATION_PERMISSION_REQUEST.
                ActivityCompat.requestPermissions(this, permissions.toTypedArray(), LOCATION_PERMISSION_REQUEST)
            }
            // Without the permission nothing is bound; after one request, later calls return here
            // silently.
            return
        }
        // A false result leaves the flag false, so a later call tries again.
        locationServiceBound = bindService(
            Intent(this, LocationMonitoringService::class.java),
            locationServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // Runs whether the user granted or denied; bindLocationService re-checks the
            // permission, so a denial just returns.
            bindLocationService()
        }
    }

    fun setFirstFollow(firstFollow: Boolean) {
        this.firstFollow = firstFollow
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleReloadOrders(event: ReloadOrdersEvent) {
        viewModel.getStatus()
    }

    // Tells the user only when the rights turn from present to missing, not on every reload.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleRecheckRights(event: RecheckRightsEvent) {
        val hasProperRights = SettingsHelper.isUserHasProperRights
        if (!hasProperRights && userHasProperRights) {
            MessagesHelper.errorMessage(this, getString(R.string.please_contact_hq_so_they_can_assign_you_to_darkstore))
        }
        userHasProperRights = hasProperRights
    }

    companion object {
        private const val LOCATION_PERMISSION_REQUEST = 1001
    }
}
