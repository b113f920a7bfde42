/*
 * Adds a background sync step to the content tracker's paging and merges its progress into the
 * page stream and the list state. startTracking starts the first sync once, and syncContent runs
 * processSync on the computation scheduler. Each sync publishes an EnabledState, then either
 * DisabledState when it finishes or UnhandledErrorState when it fails, on syncStateSubject.
 * withState and withPage combine that subject with the page streams. withState turns sync errors
 * or running syncs into error or progress states. withPage can append a progress or error row.
 * Each incoming page may start a non-forced sync through checkSyncAbility.
 */
package app.paging

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.R
import app.ui.decoration.BaseListItem
import app.di.providers.ResourcesProvider
import app.content.progress.ErrorListItem
import app.content.progress.ProgressListItem
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
abstract class SyncContentTracker<T : BaseListItem>(
        var withStateItems: Boolean = false,
        pageSize: Int = 100,
        loadFactor: Int = 3,
        withPlaceHolders: Boolean = true,
        modifiable: Boolean = true
) : ContentTracker<T>(withPlaceHolders, modifiable, pageSize, loadFactor) {

    /**
     * A BehaviorSubject replays the latest state to each new combineLatest subscriber; until it
     * has emitted once, withState and withPage emit nothing.
     */
    protected val syncStateSubject = BehaviorSubject.create<ToggleState>()
    private var syncContentDisposable: Disposable? = null
    /**
     * Guards startTracking so that repeated calls start only one automatic sync until invalidate
     * clears it.
     */
    private var isPrimarySyncInvoked = false

    protected abstract fun autoSyncAvailable(): Boolean
    protected abstract fun processSync(force: Boolean) : Completable
    protected abstract fun additionalItem(
        syncState: ToggleState,
        page: Page<out BaseListItem>
    ): BaseListItem?

    protected fun defaultAdditionalItem(
        page: Page<out BaseListItem>,
        syncState:ToggleState,
        resources:ResourcesProvider
    ): BaseListItem? =
        if (page.items.isNotEmpty() && syncState.enabled) {
            // Used only for non-empty pages while the state reports enabled, so the list ends in a
            // progress row or a retry row.
            when (syncState) {
                DisabledState -> null
                is EnabledState -> ProgressListItem
                is UnhandledErrorState -> ErrorListItem(
                    resources.getString(R.string.error_load_page),
                    resources.getString(R.string.retry)
                )
            }
        } else {
            null
        }

    @Suppress("CheckResult")
    override fun startTracking() {
        when {
            // With auto sync off, DisabledState is still pushed so the combined streams have a
            // value and can emit.
            !autoSyncAvailable() -> syncStateSubject.onNext(DisabledState)
            !isPrimarySyncInvoked -> {
                isPrimarySyncInvoked = true
                syncContent()
            }
        }

        super.startTracking()
    }

    open fun invalidate(){
        // Clears the flag and all cached pages and ranges, so the next startTracking does a fresh
        // first sync and a fresh load.
        isPrimarySyncInvoked = false
        lastContentPage = null
        lastListPage = null
        lastList = null
        tempFrom = null
        tempTo = null
        currentTrackDisposable?.dispose()
        currentTrackDisposable = null

        // Tracking restarts only when something still observes content; otherwise the next
        // subscriber starts it.
        if(content.hasObservers()) startTracking()
    }

    // Emits the first finished sync state, or a timeout error after 30 seconds.
    private fun syncStatus() = Single.ambArray(
        syncStateSubject.filter { it is DisabledState || it is UnhandledErrorState }.firstOrError(),
        Single.just<ToggleState>(UnhandledErrorState(SocketTimeoutException()))
            .delay(30, TimeUnit.SECONDS, Schedulers.computation())
    )

    fun syncContent(force: Boolean = true): Single<ToggleState> {
        // A non-forced call runs only when no sync has started yet (null) or the last one has
        // ended (disposed); a forced call always cancels and restarts.
        if (force || (syncContentDisposable?.isDisposed != false)) {

            syncContentDisposable?.dispose()

            syncStateSubject.onNext(EnabledState(!force))

            syncContentDisposable = processSync(force)
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    syncStateSubject.onNext(DisabledState)
                }, {
                    syncStateSubject.onNext(UnhandledErrorState(it))
                })
        }

        return syncStatus()
    }

    override fun withState(state: Observable<PageListBase>): Observable<PageListBase> =
        Observable.combineLatest(state, syncStateSubject.hide(), BiFunction { contentState, syncState ->

            when {
                // The cases are checked in order, so an empty page with a failed sync becomes a
                // full ErrorState before the PageErrorState case is tried.
                syncState is UnhandledErrorState && contentState is PageState && contentState.page.items.isEmpty() ->
                    ErrorState(syncState.throwable,true)
                syncState is UnhandledErrorState && contentState is PageState && !withStateItems ->
                    PageErrorState(contentState.page, syncState.throwable,true)
                syncState is UnhandledErrorState && contentState is InProcess ->
                    ErrorState(syncState.throwable,true)
                syncState is EnabledState && contentState is InProcess ->
                    InProcess
                // With modifiedCount null and totalCount 0, a running sync shows progress instead
                // of an empty page.
                syncState is EnabledState && modifiable && contentState is PageState &&
                        (contentState.page.modifiedCount ?: contentState.page.totalCount) == 0 ->
                    InProcess
                else -> contentState
            }
        })

    override fun withPage(observable: Observable<Page<T>>): Observable<Page<BaseListItem>> =
        Observable.combineLatest(
            syncStateSubject.hide(),
            super.withPage(observable.doOnNext(::checkSyncAbility)),
            BiFunction { syncState, page ->
                if (withStateItems) {
                    val additionalItem = additionalItem(syncState, page)

                    if (additionalItem != null) {

                        Page(
                            from = page.from,
                            to = page.to,
                            totalCount = page.totalCount,
                            items = page.items + additionalItem,
                            modifiedCount = page.modifiedCount,
                            modifyPeriod = page.modifyPeriod,
                            modifiedFrom = page.modifiedFrom
                        )
                    } else page
                } else page
            }
        )

    private fun checkSyncAbility(page: Page<T>) {
        if (autoSyncAvailable()) (page.modifiedCount)?.takeIf {
            // For example, modifiedCount 40, totalCount 100 and to 50 meet both checks (40 < 100,
            // 40 ≤ 50), so a non-forced sync starts, unless one is already running.
            it < page.totalCount && it.toInt() <= page.to
        }?.let { syncContent(false) }
    }

    companion object
}
