package com.valtalia.app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valtalia.app.ValtaliaApplication

/**
 * The connection state the activities show. The device's network comes from the default network
 * callback; the server's reachability comes from the outcome of each request (onRequestFailed,
 * onRequestAnswered). noInternetAttempts counts the failed requests since the last answer, and
 * the activities show the popup only from the second one on.
 */
object NetworkUtil {

    enum class ConnectionState { connected, noInternet, noServerConnection }

    @Volatile
    var noInternetAttempts: Int = 0

    @Volatile
    private var networkAvailable = true

    @Volatile
    private var state = ConnectionState.connected

    private val connectionState = MutableLiveData<ConnectionState>(ConnectionState.connected)

    fun isConnectionAvailable(): LiveData<ConnectionState> {
        return connectionState
    }

    /**
     * Network callbacks come on a background thread, so the state is posted.
     */
    fun registerInternetObserver() {
        val connectivityManager = ValtaliaApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networkAvailable = true
                setState(ConnectionState.connected)
            }

            override fun onLost(network: Network) {
                networkAvailable = false
                setState(ConnectionState.noInternet)
            }
        })
    }

    /**
     * A request got no answer: without a network it is the internet, otherwise the server. Every
     * failure posts the state again, so the popup appears once the attempts reach two.
     */
    @Synchronized
    fun onRequestFailed() {
        noInternetAttempts++
        state = if (networkAvailable) ConnectionState.noServerConnection else ConnectionState.noInternet
        connectionState.postValue(state)
    }

    /**
     * The server answered (whatever the answer).
     */
    @Synchronized
    fun onRequestAnswered() {
        noInternetAttempts = 0
        setState(ConnectionState.connected)
    }

    @Synchronized
    private fun setState(newState: ConnectionState) {
        if (state != newState) {
            state = newState
            connectionState.postValue(newState)
        }
    }
}
