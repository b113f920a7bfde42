/*
 * Stages of the config load that decide whether requestConfig starts a fetch.
 */
package com.ru.stream.mtsquestionnaire.domain.manager.config

internal enum class State {
    RECEIVED, INPROGRESS, NOTRECEIVED
}
