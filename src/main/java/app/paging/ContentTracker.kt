/*
 * Loads a window of paged items around the position the UI reports, and publishes each page to
 * list observers along with a loading state. obtainPosition turns a position into a page-aligned
 * range. trackCurrent then swaps the single active subscription to trackPart for that range, and
 * results flow through withPage into the content subject, which trackContent maps to plain or
 * placeholder-padded lists. The state subject moves between InProcess, EmptyState, PageState and
 * error states as pages arrive or fail. lastListPage, tempFrom and tempTo record the current range
 * so a restart resumes it.
 */
package app.paging

import app.ui.decoration.BaseListItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max
import ru.telvolin.api.entities.Page
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate", "LongParameterList")
abstract class ContentTracker<T : BaseListItem>(
    var withPlaceHolders: Boolean = true,
    protected val modifiable: Boolean = true,
    pageSize: Int = 100,
    loadFactor: Int = 3
) {
    protected var pageSize: Int = pageSize
    protected val prefetchDistance = pageSize / loadFactor

    protected val content = BehaviorSubject.create<Page<BaseListItem>>()
    private val state = BehaviorSubject.createDefault<PageListBase>(InProcess)

    protected var lastListPage: Page<out BaseListItem>? = null
    protected var lastContentPage: Page<out T>? = null
    protected var tempFrom: Int? = null
    protected var tempTo: Int? = null
    protected var currentTrackDisposable: Disposable? = null

    var lastList: List<BaseListItem>? = null
        protected set

    /**
     * Returns false while no list has been emitted yet, because lastList is still null then.
     */
    fun isEmpty(): Boolean = lastList?.isEmpty() == true

    open fun startTracking() {
        // Resumes the last loaded range, else the last requested one, else the first page; the max
        // call makes the range at least one page long.
        val dataTo = lastListPage?.to ?: tempTo ?: pageSize
        val dataFrom = lastListPage?.from ?: tempFrom ?: 0
        trackCurrent(dataFrom, max(dataTo, dataFrom + pageSize))
    }

    open fun trackContent(): Observable<List<BaseListItem>> = content
        .doOnSubscribe { startTracking() }
        .doFinally {
            // Stops loading only once the last subscriber of content has gone.
            if (!content.hasObservers()) {
                currentTrackDisposable?.dispose()
            }
        }
        .distinctUntilChanged()
        .withDefaultBackground()
        .map { pagedItems ->
            (if (withPlaceHolders) PlaceholderPageList(
                pagedItems,
                modifiable,
                placeholderFactory = IndexLabelMapper
            ) else pagedItems.items).also { lastList = it }
        }

    fun contentState(): Observable<PageListBase> = withState(state)

    protected open fun withState(state: Observable<PageListBase>): Observable<PageListBase> = state

    @Synchronized
    open fun obtainPosition(position: Int) {
        if (lastListPage?.totalCount == 0) {
            return
        }

        val actualPage = lastListPage
        // Scale is items per index span; for example, 150 items over 0..100 with pageSize 100
        // gives 1.5, which widens the prefetch.
        val scale = with(actualPage) {
            when (this) {
                null -> 1F
                else -> max(items.size, pageSize).toFloat() / max(to - from, pageSize)
            }
        }

        val scaledPrefetchDistance = (prefetchDistance * scale).toInt()

        fun pageFloor(smth: Int): Int = smth / pageSize * pageSize
        fun pageCeiling(smth: Int): Int = (smth / pageSize + 1) * pageSize

        // With pageSize 100 and loadFactor 3, prefetchDistance is 33, so position 250 at scale 1
        // gives the range 200..300.
        val from = max(0, pageFloor(position - scaledPrefetchDistance))
        val to = pageCeiling(position + scaledPrefetchDistance)
        trackCurrent(from, to)
    }

    private fun trackCurrent(from: Int, to: Int) {
        currentTrackDisposable?.run {
            // Skips resubscribing when this exact range is already being tracked.
            if (!isDisposed && from == tempFrom && to == tempTo) return
        }
        tempFrom = from
        tempTo = to

        Timber.d("trackCurrent($from, $to)")
        currentTrackDisposable?.dispose()
        currentTrackDisposable = trackObservable(from, to).subscribe({ page ->
            lastListPage = page
            content.onNext(page)
        }, { e ->
            val page = lastListPage
            // Keeps the loaded page visible alongside the error when that page had items.
            if (page != null && page.totalCount > 0) setState(PageErrorState(page, e))
            else setState(ErrorState(e))
        })
    }

    private fun trackObservable(from: Int, to: Int): Observable<Page<BaseListItem>> = trackPart(from, to)
        .doOnSubscribe {
            val last = content.value
            // Shows loading only when nothing, or an empty page, has been shown, so refreshes keep
            // current content on screen.
            if (last == null || last.totalCount == 0) setState(InProcess)
        }
        .doOnNext { page ->
            lastContentPage = page
            if (page.totalCount == 0) setState(EmptyState) else setState(PageState(page))
        }
        .compose<Page<BaseListItem>> { withPage(it) }
        .subscribeOn(Schedulers.io())
        .doOnError(ErrorLogger)
        // on failure, tracks the same range again after one second
        .onErrorResumeNext(
            Observable.timer(1, TimeUnit.SECONDS).flatMap { trackObservable(from, to) }
        )

    companion object

    @Suppress("CanBeParameter")
    var changeContent: (page: Page<BaseListItem>) -> List<BaseListItem> = ItemsSelector

    protected abstract fun trackPart(from: Int, to: Int): Observable<Page<T>>

    protected open fun withPage(observable: Observable<Page<T>>): Observable<Page<BaseListItem>> = observable.map { page ->
        val pagedPage = withContent(page)
        val items = changeContent.invoke(pagedPage)
        // For example, changeContent turning 100 items into 103 raises totalCount and
        // modifiedCount by 3.
        val sizeDiff = items.size - page.items.size
        pagedPage.run { Page(from, to, totalCount + sizeDiff, modifiedCount?.plus(sizeDiff), items, modifyPeriod, modifiedFrom) }
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun withContent(page: Page<out T>): Page<BaseListItem> = page as Page<BaseListItem>

    protected open fun setState(state: PageListBase) {
        this.state.onNext(state)
    }
}
