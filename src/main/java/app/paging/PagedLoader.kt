/*
 * Loads data a range at a time and reports progress as a stream of PageLoadState values. Callers
 * subscribe through init or allStates. loadRange fetches through the subclass's loadPage on the io
 * scheduler, and updateBoundaries stores the returned end and counts, which pick the next range
 * and tell when pages run out. Loads, the page callback and invalidate all synchronize on the
 * loader, because they share these fields.
 */
package app.paging

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import ru.telvolin.api.entities.Page
import kotlin.math.min

abstract class PagedLoader<T>(
    private val pageSize: Int = 20,
    private val loadFactor: Int = 4,
    private val modifiable: Boolean = true
) {
    var state: PageLoadState = IdleState2
        private set
    private var to: Int = 0
    private var totalCount: Int = 0
    private var modifiedCount: Int = 0
    private var pageLoadDisposable: Disposable? = null
    private var statePublisher = PublishSubject.create<PageLoadState>()

    /**
     * Exclusive end of the next range, initially one page.
     */
    private var endBoundary: Int = pageSize

    open val isEmpty
        get() = totalCount == 0

    protected abstract fun loadPage(from: Int, to: Int): Single<Page<T>>

    open fun isLastPage(): Boolean = to >= if (modifiable) modifiedCount else totalCount

    open fun updateBoundaries(page: Page<out T>) {
        to = page.to
        totalCount = page.totalCount
        modifiedCount = page.modifiedCount ?: 0
        // The next range is one page long but stops at the count: to 20, pageSize 20 and count 45
        // give 40, then to 40 gives 45.
        endBoundary = min(to + pageSize, if (modifiable) modifiedCount else totalCount)
        // index of the loaded page
        val pageIndex = page.from / pageSize
    }

    open fun loadInitial() {
        loadRange(0, pageSize)
    }

    fun loadMoreIfNeeded(position: Int, lastPosition: Int) {
        // Prefetches within pageSize / loadFactor rows of the end: with 20 and 4, position 15 and
        // lastPosition 20 trigger, since 15 + 5 >= 20.
        if (state == IdleState2 && !isEmpty && (position + pageSize / loadFactor) >= lastPosition) {
            loadNext()
        }
    }

    fun loadNext() {
        // Before any page arrives totalCount is zero, so isEmpty admits the first range.
        if (isEmpty || !isLastPage()) {
            loadRange(to, endBoundary)
        } else {
            publishState(
                FailureState(
                    RuntimeException(
                        "[$to,$endBoundary] is not a valid range"
                    )
                )
            )
        }
    }

    fun reloadFromBoundary() {
        loadRange(0, endBoundary)
    }

    @Synchronized
    private fun loadRange(from: Int, to: Int) {
        publishState(IdleState)
        pageLoadDisposable = loadPage(from, to)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(Consumer { page ->
                synchronized(this) {
                    // Boundaries are updated before isLastPage so the check sees the new end.
                    // IdleState2 returns only while pages remain, which re-enables
                    // loadMoreIfNeeded.
                    updateBoundaries(page)
                    publishState(DataState(page))
                    if (!isLastPage()) {
                        publishState(IdleState2)
                    }
                }
            }, Consumer {
                publishState(FailureState(it))
            })
    }

    fun publishState(state: PageLoadState) {
        this.state = state
        statePublisher.onNext(state)
    }

    @Synchronized
    open fun invalidate() {
        // Disposing first keeps an in-flight page from writing boundaries after the reset.
        pageLoadDisposable?.dispose()
        to = 0
        endBoundary = pageSize
        totalCount = 0
        modifiedCount = 0
        publishState(IdleState2)
    }

    fun init(): Observable<PageLoadState> {
        invalidate()
        // Each init gets a fresh subject, and loadInitial runs on every subscription to it.
        statePublisher = PublishSubject.create()
        return statePublisher.doOnSubscribe(Consumer {
            loadInitial()
        })
    }

    fun allStates(emitLastState: Boolean): Observable<PageLoadState> {
        return when {
            // The current state is replayed first unless it is a DataState the caller did not ask
            // for.
            state !is DataState<*> || emitLastState -> statePublisher.startWith(state)
            else -> statePublisher
        }.doOnSubscribe(Consumer { if (isEmpty && state == IdleState2) loadNext() }).distinctUntilChanged()
    }
}
