/*
 * Declares one call that asks for the config, returning nothing directly.
 */
package com.ru.stream.mtsquestionnaire.domain.manager.config

interface ConfigManager {
    fun requestConfig()
}
