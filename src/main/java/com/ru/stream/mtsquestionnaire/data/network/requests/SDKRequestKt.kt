/*
 * Holds the UTF-8 JSON media type used for the request bodies built in SDKRequest.
 */
package com.ru.stream.mtsquestionnaire.data.network.requests

import okhttp3.MediaType

val JSON = MediaType.get("application/json; charset=utf-8")
