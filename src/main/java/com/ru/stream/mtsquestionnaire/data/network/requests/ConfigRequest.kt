/*
 * Builds the configuration POST request, whose JSON body carries the app data under the metadata
 * key.
 */
package com.ru.stream.mtsquestionnaire.data.network.requests

import com.ru.stream.mtsquestionnaire.data.models.AppData
import okhttp3.HttpUrl

class ConfigRequest(appData: AppData) : SDKRequest() {

    init {
        addProperty("metadata", appData)
    }

    override val url: HttpUrl.Builder = RequestUrl.GET_CONFIG.getUrl()
}
