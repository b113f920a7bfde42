/*
 * ConnectivityManager callback that logs network events with the current thread and forwards only
 * availability to the delegate.
 */
package com.ru.stream.mtsquestionnaire.common.connections

import android.net.ConnectivityManager
import android.net.Network
import com.ru.stream.mtsquestionnaire.common.TnpsLogger

internal class TnpsNetworkCallback(
    private val delegate: NotifySubscribers,
    private val logger: TnpsLogger?
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        logger?.logInfo("onAvailable ${Thread.currentThread()}")
        delegate.notifySubscribers()
    }

    /**
     * Losing a network is logged but notifies no one, so listeners hear only of gains.
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        logger?.logInfo("onLost ${Thread.currentThread()}")
    }
}
