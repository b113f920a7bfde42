/*
 * Rx Action that unregisters the given callback from the provider's ConnectivityManager, undoing
 * RegisterNetworkCallback.
 */
package api

import io.reactivex.functions.Action

class UnregisterNetworkCallback(
        private val provider: NetworkStatusProvider,
        private val callback: NetworkStateCallback
) : Action {
    override fun run() {
        provider.connectivityManager.unregisterNetworkCallback(callback)
    }
}
