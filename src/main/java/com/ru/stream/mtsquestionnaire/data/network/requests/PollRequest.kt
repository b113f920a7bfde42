/*
 * Builds the poll POST request, whose JSON body holds the app data, the event names and the extra
 * parameters under the metadata, events and params keys.
 */
package com.ru.stream.mtsquestionnaire.data.network.requests

import com.ru.stream.mtsquestionnaire.data.models.AppData
import okhttp3.HttpUrl

class PollRequest(
    appData: AppData,
    events: List<String>,
    params: Map<String, Any>,
) : SDKRequest() {

    init {
        addProperty("metadata", appData)
        addProperty("events", events)
        addProperty("params", params)
    }

    override val url: HttpUrl.Builder = RequestUrl.GET_POLL.getUrl()
}
