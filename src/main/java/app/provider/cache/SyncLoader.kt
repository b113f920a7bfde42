/*
 * Base paged loader for incremental sync. Each page request carries a period token, read from
 * preferences under a subclass key, and a last-modified time from the subclass. Requests are
 * retried through RetryPolicy with retryCount, and each successful page is handed to
 * updateContent. After the first pass under "earliest" reaches its last non-empty page, the loader
 * resets and stores "latest" for later passes.
 */
package app.provider.cache

import android.content.SharedPreferences
import app.di.providers.RetryCounter
import app.di.providers.RetryPolicy
import app.paging.PagedLoader
import io.reactivex.Single
import ru.telvolin.api.entities.Page

abstract class SyncLoader<T>(
    protected val preferences: SharedPreferences,
    pageSize: Int = 500,
    private val retryCount: Int = 3
) : PagedLoader<T>(pageSize) {

    @Synchronized
    override fun loadPage(from: Int, to: Int): Single<Page<T>> {
        // A missing period defaults to "earliest", so a first run starts a full pass.
        return loadPage(
            from,
            to,
            preferences.getString(getPeriodKey(), "earliest") ?: "earliest",
            getLastModified()
        ).retry(RetryPolicy(RetryCounter(retryCount)))
            .doOnSuccess { updateContent(it) }
    }

    @Synchronized
    open fun stop() {
        invalidate()
    }

    protected abstract fun getLastModified(): Long?

    protected abstract fun getPeriodKey(): String

    open fun onPrimarySyncFinished() { }

    protected abstract fun loadPage(from: Int, to: Int, period: String, lastModified: Long?): Single<Page<T>>

    protected abstract fun updateContent(page: Page<out T>)

    protected fun setPeriod(value: String) {
        preferences.edit().putString(getPeriodKey(), value).apply()
    }

    override fun updateBoundaries(page: Page<out T>) {
        super.updateBoundaries(page)
        // On the last non-empty page of an "earliest" pass, the loader notifies the subclass,
        // resets paging and stores "latest", skipping the page's own period.
        if (isLastPage() && !isEmpty) {
            if ((preferences.getString(getPeriodKey(), "earliest") ?: "earliest").equals("earliest", true)) {
                onPrimarySyncFinished()
                invalidate()
                setPeriod("latest")
                return
            }
        }
        // Otherwise the loader keeps the server's period, or "earliest" if the page has none.
        setPeriod(page.modifyPeriod ?: "earliest")
    }

    open fun isLast(page: Page<out Any?>): Boolean {
        // For example, modifiedCount 0 or totalCount 0 ends paging at once. With period "latest"
        // or none, to=500 and modifiedCount 480 is the last page. Any other period is never last.
        val hasNoData = page.modifiedCount?.let { it == 0 } ?: false || page.totalCount == 0
        return hasNoData || if (page.modifyPeriod?.equals("latest", true) != false) {
            page.to >= page.modifiedCount ?: page.totalCount
        } else {
            false
        }
    }
}
