/*
 * Broadcast receiver that checks the currently active network on each broadcast and, when that
 * network is connected, passes the event to the shared NotifySubscribers delegate.
 */
package com.ru.stream.mtsquestionnaire.common.connections

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.ru.stream.mtsquestionnaire.common.TnpsLogger

internal class NetworkChangeReceiver(
    private val delegate: NotifySubscribers,
    private val logger: TnpsLogger?
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
        logger?.logInfo("NetworkInfo -> $activeNetwork, type -> ${activeNetwork?.typeName} ${Thread.currentThread()}")

        // No active network means there is no connection, so only a log line is written and no one
        // is notified.
        if (activeNetwork == null) {
            logger?.logInfo("Lost connection ${Thread.currentThread()}")
            return
        }

        logger?.logInfo("isConnectedOrConnecting = ${activeNetwork.isConnected} ${Thread.currentThread()}")

        // A network that is still connecting does not notify anyone.
        if (activeNetwork.isConnected) delegate.notifySubscribers()
    }
}
