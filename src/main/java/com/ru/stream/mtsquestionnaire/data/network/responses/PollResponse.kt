/*
 * Gson target for the poll reply, mapping its top-level poll field.
 */
package com.ru.stream.mtsquestionnaire.data.network.responses

import com.ru.stream.mtsquestionnaire.data.models.PollToShow

import com.google.gson.annotations.SerializedName

class PollResponse(@SerializedName(value = "poll") val poll: PollToShow)
