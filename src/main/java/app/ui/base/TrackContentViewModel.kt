/*
 * Base fragment for lists fed by a ContentTracker: subclasses supply the tracker and an empty
 * state, while this class turns the tracker's item and state streams into main-thread Observables
 * for the UI. Tracker states become ContentProgressState models for loading, empty, error and
 * content, and each one is also stored in mediaState. Error models offer a Reload action that
 * calls refreshItems, which resyncs a tracker only if it is a SyncContentTracker.
 */
package app.ui.base

import androidx.recyclerview.widget.AsyncDifferConfig
import app.content.progress.ContentProgressState
import app.content.progress.ContentState
import app.content.progress.EmptyStateModel
import app.paging.ErrorState
import app.paging.InProcess
import app.paging.ContentTracker
import app.paging.SyncContentTracker
import app.ui.decoration.BaseListItem
import app.paging.EmptyState as PagingEmptyState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.api.NetworkNotAvailableException
import ru.telvolin.twomem.R
import java.io.IOException
import java.util.concurrent.TimeoutException

abstract class TrackContentViewModel<T : BaseListItem> : BaseFragment2() {

    abstract val contentTracker: ContentTracker<T>
    open val asyncConfig: AsyncDifferConfig<BaseListItem>? = null

    var mediaState: ContentProgressState? = null

    open val contentPages: Observable<List<BaseListItem>>
        get() = contentTracker.trackContent().observeOn(AndroidSchedulers.mainThread())


    /**
     * Does nothing when the tracker is not a SyncContentTracker, so Reload buttons then have no
     * effect.
     */
    open fun refreshItems() {
        (contentTracker as? SyncContentTracker<*>)?.syncContent()
    }

    open fun mapStates(): Observable<ContentProgressState> {
        return contentTracker.contentState().map { state ->
            (
                    when (state) {
                        PagingEmptyState -> emptyState()
                        InProcess -> EmptyStateModel(
                            getFormattedString(R.string.loading),
                            getFormattedString(R.string.msg_in_progress),
                            R.drawable.ic_pic_load
                        )
                        is ErrorState -> {
                            errorState(state.throwable)
                        }

                        else -> ContentState
                    }).also {
                    // This is written on whatever thread the tracker emits on, because observeOn
                    // comes after this map.
                    mediaState = it
                }

        }.observeOn(AndroidSchedulers.mainThread())
    }

    abstract fun emptyState(): ContentProgressState

    /**
     * Network-type failures get the no-internet model; for example, a
     * java.net.SocketTimeoutException is an IOException and lands in that branch. Other errors
     * show the text from getErrorMessage, which is passed R.string.error_retry along with the
     * throwable.
     */
    open fun errorState(throwable: Throwable): ContentProgressState = when (throwable) {
        is IOException, is NetworkNotAvailableException, is TimeoutException -> EmptyStateModel(
            getFormattedString(R.string.no_internet),
            getFormattedString(R.string.msg_check_network),
            R.drawable.ic_pic_no_internet,
            primaryAction = EmptyStateModel.Action(getFormattedString(R.string.reload), { refreshItems() })
        )
        else -> EmptyStateModel(
            getFormattedString(R.string.title_error),
            getFormattedString(getErrorMessage(throwable, R.string.error_retry)),
            R.drawable.ic_pic_error,
            primaryAction = EmptyStateModel.Action(getFormattedString(R.string.reload), { refreshItems() })
        )
    }
}
