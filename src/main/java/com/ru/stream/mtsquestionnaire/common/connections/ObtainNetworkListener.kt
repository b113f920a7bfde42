/*
 * Receives onObtain when a network appears, and autoRemove set to true makes delivery one-time.
 */
package com.ru.stream.mtsquestionnaire.common.connections

interface ObtainNetworkListener {
    fun onObtain()
    val autoRemove: Boolean
}
