/*
 * Loads pages of media items for the generic paged loader. Each request first waits until
 * isItemsLoaded emits, then asks the subclass's loadData for the rows. The result is wrapped in a
 * Page whose counts come from the count provider and the repository. Subclasses supply loadData
 * and may override the readiness check.
 */
package app.paging

import app.cache.factory.TrackFromPrefsUseCase
import app.data.store.MediaRepository
import app.data.store.MediaCountProvider
import app.gallery.model.MediaItem2
import io.reactivex.Observable
import io.reactivex.Single
import ru.telvolin.api.entities.Page
import kotlin.math.min

abstract class MediaLoader(
    protected val mediaRepository: MediaRepository,
    protected val trackFromPrefsUseCase: TrackFromPrefsUseCase,
    private val mediaCountProvider: MediaCountProvider,
    pageSize: Int = 250
) : PagedLoader<MediaItem2>(pageSize) {

    override fun loadPage(from: Int, to: Int): Single<Page<MediaItem2>> {
        return isItemsLoaded()
            .withTimeout(30)
            .firstOrError()
            .flatMap(io.reactivex.functions.Function { loadData(from, to) })
            .map(io.reactivex.functions.Function { list ->
                val end = min(to, from + list.size)
                // The end is clamped to the rows actually returned: from 0, to 250 with 100 items
                // gives to = 100, which becomes the next request's start.
                Page(
                    from = from,
                    to = end,
                    totalCount = mediaCountProvider.mediaTotalCount,
                    modifiedCount = mediaRepository.totalSize.blockingGet(),
                    items = list
                )
            })
    }

    abstract fun loadData(from: Int, to: Int): Single<List<MediaItem2>>

    /**
     * Mirrors whichever preference stream emits first: the period compared with "latest" ignoring
     * case, or the stored total count compared with zero.
     */
    open fun isItemsLoaded(): Observable<Boolean> = io.reactivex.Observable.ambArray(
        trackFromPrefsUseCase.trackPrimitive(("mediaPeriod"), "")
            .filterItems({ it.equals("latest", ignoreCase = true) }),
        trackFromPrefsUseCase.trackPrimitive(("mediaTotalCount"), -1)
            .filterItems({ it == 0 })
    )
}
