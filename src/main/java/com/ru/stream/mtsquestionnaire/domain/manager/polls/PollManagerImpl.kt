/*
 * Keeps polls in the repository with absolute display and expiry times, and delivers a poll's URL
 * to a callback on the main thread. A poll registered with a delay is stored with its timestamps.
 * showPoll later delivers and removes the first poll whose window contains the current time.
 * hasPoll and getExpired use the same window test, and removeExpiredPolls drops expired polls and
 * rebases display times.
 */
package com.ru.stream.mtsquestionnaire.domain.manager.polls

import android.os.Handler
import android.os.Looper
import com.ru.stream.mtsquestionnaire.data.models.Poll
import com.ru.stream.mtsquestionnaire.data.models.PollToShow
import com.ru.stream.mtsquestionnaire.domain.repository.Repository
import java.util.concurrent.TimeUnit

internal class PollManagerImpl (private val repository: Repository) : PollManager {

    override fun getExpired(): Long {
        val currentTime = System.currentTimeMillis()
        // Returns the expiry of the first poll that is due now, or 0 when none is.
        return repository.getPolls().firstOrNull { currentTime >= it.displayAfter && currentTime < it.expireAfter }?.expireAfter ?: 0
    }

    override fun hasPoll(): Boolean {
        val currentTime = System.currentTimeMillis()
        return repository.getPolls().any { currentTime >= it.displayAfter && currentTime < it.expireAfter }
    }

    override fun registeredPoll(pollToShow: PollToShow, action: ((String) -> Unit)?) {
        // With no delay, the URL is posted at once and the stored polls are cleared instead of
        // this poll being cached.
        if (pollToShow.displayDelay == 0L) {
            postOnUI(pollToShow.url, action)
            repository.removePolls()
        } else {
            cachePoll(pollToShow)
        }
    }

    override fun removeExpiredPolls() {
        val currentTime = System.currentTimeMillis()

        val polls: List<Poll> = repository.getPolls().filter { currentTime < it.expireAfter }

        // Display time restarts from now, so a poll with displayDelay 30 becomes due 30000 ms
        // after this call.
        polls.forEach { it.displayAfter = currentTime + TimeUnit.SECONDS.toMillis(it.displayDelay) }

        repository.cachePolls(polls)
    }

    override fun showPoll(action: ((String) -> Unit)?) {
        val currentTime = System.currentTimeMillis()

        val polls: MutableList<Poll> = repository.getPolls()

        val poll: Poll? = polls.firstOrNull { currentTime >= it.displayAfter && currentTime < it.expireAfter }

        poll?.let { cachedPoll ->
            postOnUI(cachedPoll.url, action)
            // Removing the poll before saving the list means the next showPoll call will not find
            // it again.
            polls.remove(cachedPoll)
            repository.cachePolls(polls)
        }
    }

    private fun cachePoll(poll: PollToShow) {
        val displayAfter = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(poll.displayDelay)
        val expireAfter = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(poll.expirationTimeout)
        val cachePoll = Poll(poll.id, poll.url, poll.displayDelay, displayAfter, expireAfter)

        val polls = repository.getPolls()
        polls.add(cachePoll)

        repository.cachePolls(polls)
    }

    private fun postOnUI(url: String, action: ((String) -> Unit)?) {
        Handler(Looper.getMainLooper()).post { action?.invoke(url) }
    }
}
