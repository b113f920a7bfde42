/*
 * Pushes true into the subject on each network-available event and false on each loss, without
 * tracking how many networks are still up.
 */
package api

import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.subjects.Subject

class NetworkStateCallback(
        private val subject: Subject<Boolean>
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        subject.onNext(true)
    }

    override fun onLost(network: Network) {
        subject.onNext(false)
    }
}
