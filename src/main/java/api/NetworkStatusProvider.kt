/*
 * Tracks whether any network is up by registering a connectivity callback in the constructor and
 * publishing the result through a BehaviorProcessor. The callback keeps a set of available
 * networks, and each add or remove emits only when emptiness changes. isNetworkAvailable reads the
 * latest value synchronously.
 */
package api

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import io.reactivex.processors.BehaviorProcessor

class NetworkStatusProvider {
    internal val connectivityManager: ConnectivityManager
    val isNetworkAvailableProcessor = BehaviorProcessor.create<Boolean>()

    constructor(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        this.connectivityManager = connectivityManager
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {

                // Networks currently reported as available
                private val networks = mutableSetOf<String>()

                // Before any event the processor holds null, so the first event always emits. For
                // example, a first onAvailable emits true, and a second network arriving later
                // emits nothing.
                private fun updateAvailability() {
                    if (isNetworkAvailableProcessor.value != networks.isNotEmpty()) {
                        isNetworkAvailableProcessor.onNext(networks.isNotEmpty())
                    }
                }

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    networks += network.toString()
                    updateAvailability()
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    networks -= network.toString()
                    updateAvailability()
                }
            }
        )
    }

    fun isNetworkAvailable(): Boolean {
        // Returns false until the callback has emitted at least once.
        return isNetworkAvailableProcessor.value ?: false
    }
}
