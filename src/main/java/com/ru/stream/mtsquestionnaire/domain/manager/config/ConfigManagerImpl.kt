/*
 * Fetches the config through the repository, one request at a time, using State to decide whether
 * a call should start a fetch. requestConfig posts a check to the handler and starts a fetch only
 * from NOTRECEIVED, and fetchConfig marks it INPROGRESS. On success, the handler sets RECEIVED and
 * passes the config to action. A NotConnected error waits for the network listener to reset the
 * state and request again. The other listed errors reset to NOTRECEIVED, so the next requestConfig
 * retries.
 */
package com.ru.stream.mtsquestionnaire.domain.manager.config

import android.os.Handler
import com.ru.stream.mtsquestionnaire.common.TnpsLogger
import com.ru.stream.mtsquestionnaire.common.connections.NetworkObserver
import com.ru.stream.mtsquestionnaire.common.connections.ObtainNetworkListener
import com.ru.stream.mtsquestionnaire.domain.entity.ConfigEntity
import com.ru.stream.mtsquestionnaire.domain.entity.TnpsError
import com.ru.stream.mtsquestionnaire.domain.repository.Repository

internal class ConfigManagerImpl(
    private val connectionChecker: NetworkObserver,
    private val repository: Repository,
    internal var handler: Handler,
    private val logger: TnpsLogger?,
    var action: (ConfigEntity) -> Unit
) :
    ConfigManager {

    internal var state = State.NOTRECEIVED

    private val obtainNetworkListener: ObtainNetworkListener =
        object : ObtainNetworkListener {
            override val autoRemove = true
            override fun onObtain() {
                handler.post {
                    // The reset is required because after NotConnected the state is still
                    // INPROGRESS, which would make requestConfig do nothing.
                    state = State.NOTRECEIVED
                    requestConfig()
                }
            }
        }

    private fun fetchConfig() {
        state = State.INPROGRESS
        repository.getConfig(::onConfigReceived, { e: TnpsError -> handleError(e) })
    }

    private fun handleError(e: TnpsError) {
        logger?.logError(Exception(e))
        // Errors outside these branches leave the state INPROGRESS, so later requestConfig calls
        // are ignored.
        when (e) {
            is TnpsError.NotConnected -> {
                connectionChecker.addObtainNetworkListener(obtainNetworkListener)
            }
            is TnpsError.ParserError,
            is TnpsError.EmptyAppData,
            is TnpsError.UnknownHost,
            is TnpsError.Timeout,
            is TnpsError.Unknown -> {
                state = State.NOTRECEIVED
            }
            else -> {
                /* do nothing */
            }
        }
    }

    private fun onConfigReceived(config: ConfigEntity) {
        handler.post {
            logger?.logInfo("Tnps config -> $config")
            state = State.RECEIVED
            action.invoke(config)
        }
    }

    override fun requestConfig() {
        handler.post {
            logger?.logInfo("Request config: currentState -> $state")
            when (state) {
                State.NOTRECEIVED -> {
                    fetchConfig()
                }
                // Both cases skip fetching, so a request made while a load runs or after success
                // starts no new load.
                State.INPROGRESS,
                State.RECEIVED -> {
                    /* do nothing */
                }
            }
        }
    }
}
