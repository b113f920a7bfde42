/*
 * Contract for saving, reading and deleting the cached list of polls.
 */
package com.ru.stream.mtsquestionnaire.data.local

import com.ru.stream.mtsquestionnaire.data.models.Poll

internal interface PollsLocalStorage {
    fun cachePolls(polls: List<Poll>)
    fun getPolls(): List<Poll>
    fun removePolls()
}
