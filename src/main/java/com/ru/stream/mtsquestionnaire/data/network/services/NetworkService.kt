/*
 * Sends OkHttp requests asynchronously through the Firebase Performance wrapper and reports the
 * outcome by callback. Each instance builds its own client with a call timeout and, when
 * SslSupport supplies both a socket factory and a trust manager, a custom SSL setup. Transport
 * failures are logged and mapped to a TnpsError, while any HTTP reply, whatever its status, goes
 * to onResponse.
 */
package com.ru.stream.mtsquestionnaire.data.network.services

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ru.stream.mtsquestionnaire.common.TnpsLogger
import com.ru.stream.mtsquestionnaire.data.models.mapper.getErrorBy
import com.ru.stream.mtsquestionnaire.data.network.https.SslSupport
import com.ru.stream.mtsquestionnaire.domain.entity.TnpsError

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class NetworkService(private val logger: TnpsLogger?, timeOut: Long = 0) {

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        // A timeout of 0, the default, means OkHttp applies no call timeout.
        callTimeout(timeOut, TimeUnit.SECONDS)
        SslSupport.run {
            val manager = trustManager
            val socketFactory = sslSocketFactory
            // Both values are needed together, so if either is null the client keeps the platform
            // default.
            if (socketFactory != null && manager != null) {
                sslSocketFactory(socketFactory, manager)
            }
        }
    }.build()

    fun execute(request: Request, onResponse: (Response) -> Unit, onFailure: (TnpsError) -> Unit) {
        logger?.logInfo("request url = ${request.url()}")
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                logger?.logError(throwable = Exception("Failed request ${call.request().url()}: ${e.message}"))
                onFailure(getErrorBy(e.message))
            }

            override fun onResponse(call: Call, response: Response) {
                onResponse(response)
            }
        })
    }
}
