package app.ui.base

import app.content.progress.ContentProgressState
import app.content.progress.EmptyStateModel
import app.paging.ErrorState
import app.paging.InProcessState
import app.paging.PageTracker
import app.paging.SyncContentTracker
import app.ui.decoration.BaseListItem
import app.content.progress.EmptyState as ProgressEmptyState
import app.paging.EmptyState as PagingEmptyState
import ru.telvolin.api.NetworkNotAvailableException
import ru.telvolin.twomem.R
import t0.a.t
import java.io.IOException
import java.util.concurrent.TimeoutException

abstract class TrackContentViewModel<T : BaseListItem> : BaseFragment2() {

    abstract fun getContentTracker(): PageTracker<T>
    abstract fun getContentStates(): o0.r.f.c<BaseListItem>

    var mediaState: ContentProgressState? = null

    open fun getContentPages(): t<List<BaseListItem>> {
        return p0.a.b.a.a.a(
            x.a.a.a.x0.m.j1.b.b(getContentTracker().observeItems()),
            "contentTracker.trackCont\u2026dSchedulers.mainThread())"
        )
    }


    open fun refreshItems() {
        (getContentTracker() as? SyncContentTracker)?.processSync()
    }

    open fun mapStates(): t<ContentProgressState> {
        return p0.a.b.a.a.a(getContentTracker().observeState().b { state ->
            (
                    when (state) {
                        PagingEmptyState -> emptyState()
                        InProcessState -> EmptyStateModel(
                            getFormattedString(R.string.loading),
                            getFormattedString(R.string.msg_in_progress),
                            R.drawable.ic_pic_load
                        )
                        is ErrorState -> {
                            errorState(state.throwable)
                        }

                        else -> ProgressEmptyState
                    }).also {
                    mediaState = it
                }

        }, "contentTracker.contentSt\u2026dSchedulers.mainThread())")
    }

    abstract fun emptyState(): ContentProgressState

    open fun errorState(throwable: Throwable): ContentProgressState = when (throwable) {
        is IOException, is NetworkNotAvailableException, is TimeoutException -> EmptyStateModel(
            getFormattedString(R.string.no_internet),
            getFormattedString(R.string.msg_check_network),
            R.drawable.ic_pic_no_internet,
            reloadAction = EmptyStateModel.Action(getFormattedString(R.string.reload), { refreshItems() })
        )
        else -> EmptyStateModel(
            getFormattedString(R.string.title_error),
            getFormattedString(getErrorMessage(throwable, R.string.error_retry)),
            R.drawable.ic_pic_error,
            reloadAction = EmptyStateModel.Action(getFormattedString(R.string.reload), { refreshItems() })
        )
    }
}
