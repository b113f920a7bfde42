/*
 * Single hook that connectivity sources call to pass an event on to listeners.
 */
package com.ru.stream.mtsquestionnaire.common.connections

interface NotifySubscribers {
    fun notifySubscribers()
}
