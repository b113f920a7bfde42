/*
 * Rx Consumer that ignores its argument and registers the given callback with the provider's
 * ConnectivityManager each time it is invoked.
 */
package api

import android.net.NetworkRequest
import io.reactivex.functions.Consumer

class RegisterNetworkCallback<T>(
        private val provider: NetworkStatusProvider,
        private val request: NetworkRequest,
        private val callback: NetworkStateCallback
) : Consumer<T>{
    override fun accept(d: T) {
        provider.connectivityManager.registerNetworkCallback(request, callback)
    }
}
