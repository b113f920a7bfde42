/*
 * Logs an analytics event for every content request it receives, without reading the request.
 */
package app.upload

import app.storage.response.ContentRequest
import t0.a.f0.f

internal class AnalyticsCompleteConsumer(private val queue: Uploader) :
    f<ContentRequest> {

    override fun a(contentRequest: ContentRequest) {
        queue.analytics.numberType.logAppsflyerEvent("af_download_complete")
    }

}
