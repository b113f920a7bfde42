/*
 * Watches for networks with internet capability and tells registered listeners when one becomes
 * available. startObserving registers a TnpsNetworkCallback built around the delegate, and that
 * callback's onAvailable calls back into the delegate, which walks the shared subscriber list.
 * stopObserving unregisters that same callback, so it must come after startObserving, because
 * networkCallback is lateinit.
 */
package com.ru.stream.mtsquestionnaire.common.connections

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.ru.stream.mtsquestionnaire.common.TnpsLogger
import java.util.concurrent.CopyOnWriteArrayList

internal class ConnectionChecker(
    private val context: Context,
    private val logger: TnpsLogger?
) : NetworkObserver {

    private val subscribers: CopyOnWriteArrayList<ObtainNetworkListener> =
        CopyOnWriteArrayList<ObtainNetworkListener>()
    private val conn: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var networkListener: NetworkChangeReceiver? = null

    private lateinit var networkCallback: TnpsNetworkCallback

    private var request: NetworkRequest? = null

    /**
     * The copy-on-write list is iterated as a snapshot, so removing an autoRemove listener inside
     * the loop is allowed. Such listeners fire once and are then dropped.
     */
    private val delegate: NotifySubscribers = object : NotifySubscribers {
        override fun notifySubscribers() {
            for (listener in subscribers) {
                listener.onObtain()
                if (listener.autoRemove) subscribers.remove(listener)
            }
        }
    }

    override fun addObtainNetworkListener(listener: ObtainNetworkListener) {
        subscribers.add(listener)
    }

    override fun removeObtainNetworkListener(listener: ObtainNetworkListener) {
        subscribers.remove(listener)
    }

    override fun startObserving() {
        networkCallback = TnpsNetworkCallback(delegate, logger)
        request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // The request is built just above, so the !! cannot fail here.
        conn.registerNetworkCallback(request!!, networkCallback)
    }

    override fun stopObserving() {
        conn.unregisterNetworkCallback(networkCallback)
    }
}
