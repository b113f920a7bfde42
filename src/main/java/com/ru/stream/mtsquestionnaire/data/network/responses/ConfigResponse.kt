/*
 * Gson target for the configuration reply, mapping its top-level config field.
 */
package com.ru.stream.mtsquestionnaire.data.network.responses

import com.ru.stream.mtsquestionnaire.data.models.Config

import com.google.gson.annotations.SerializedName

internal class ConfigResponse(@SerializedName(value = "config") val config: Config)
