package api

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(
        private val subject: t0.a.m0.b<Boolean>
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        subject.onNext(true)
    }

    override fun onLost(network: Network) {
        subject.onNext(false)
    }
}
