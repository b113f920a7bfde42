/*
 * Turns each settings value into a stream that emits a new result from the loader's withWifiState
 * or withNetworkState whenever the watched network state changes. The wifi branch builds its own
 * subject and callback for each settings value, registers the callback when the stream is
 * subscribed and unregisters it when the stream is disposed.
 */
package app.autoload

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import api.NetworkStateCallback
import api.RegisterNetworkCallback
import api.UnregisterNetworkCallback
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Emits the settings combined with the network state; only wifi is watched when [AutoLoadSettings.wifiOnly] is set.
 * Disabled settings are emitted as they are.
 */
fun NetworkGatedSettingsMapper(loader: BackgroundAutoLoader): Function<AutoLoadSettings, Observable<AutoLoadSettings>> =
    Function { settings ->
        if (!settings.isEnabled()) Observable.just(settings)
        else when {
            // A new subject is made for each settings value, so every inner stream has its own
            // callback registration.
            settings.wifiOnly -> PublishSubject.create<Boolean>().let { processor ->
                val networkStatusProvider = loader.networkStatusProvider
                // The request matches only networks that have wifi transport, so other networks
                // are not watched.
                val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
                val callback = NetworkStateCallback(processor)
                // The stream starts with false, so there is no wifi until the callback reports
                // one. With the 150 ms debounce, a false followed by true within 100 ms yields
                // only true.
                processor.startWith(false)
                    .doOnSubscribe(RegisterNetworkCallback(networkStatusProvider, request, callback))
                    .doOnDispose(UnregisterNetworkCallback(networkStatusProvider, callback))
                    .debounce(150, TimeUnit.MILLISECONDS)
                    .map { loader.withWifiState(settings, it) }
            }
            else -> loader.networkStatusProvider.networkStatusObservable.toObservable()
                .map { loader.withNetworkState(settings, it) }
        }
    }
