/*
 * Declares the operations for checking, storing, pruning and delivering polls, with each URL
 * handed to an optional callback.
 */
package com.ru.stream.mtsquestionnaire.domain.manager.polls

import com.ru.stream.mtsquestionnaire.data.models.PollToShow

interface PollManager {
    fun getExpired(): Long
    fun hasPoll(): Boolean
    fun removeExpiredPolls()
    fun registeredPoll(pollToShow: PollToShow, action: ((String) -> Unit)?)
    fun showPoll(action: ((String) -> Unit)?)
}
