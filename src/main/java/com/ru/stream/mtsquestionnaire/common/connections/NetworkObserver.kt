/*
 * Contract for starting and stopping network watching and for managing the listeners told of
 * connectivity.
 */
package com.ru.stream.mtsquestionnaire.common.connections

interface NetworkObserver {
    fun startObserving()
    fun stopObserving()

    fun addObtainNetworkListener(listener: ObtainNetworkListener)
    fun removeObtainNetworkListener(listener: ObtainNetworkListener)
}
