package app.media.more

import android.os.Bundle
import app.common.errorMessageRes
import app.content.progress.ContentProgressState
import app.content.progress.EmptyState
import app.content.progress.EmptyStateModel
import app.core2.Screen
import app.gallery.model.MediaItem
import app.media.content.sync.TrackMediaItemViewModel
import app.paging.SyncContentTracker
import java.io.IOException
import java.util.concurrent.TimeoutException
import ru.telvolin.twomem.R

class MoreMediaViewModel(
    private val trackerFactory: MediaContentTrackerFactory
) : TrackMediaItemViewModel() {

    override lateinit var contentTracker: SyncContentTracker<MediaItem>

    private lateinit var contentType: String

    override fun emptyState() = when (contentType) {
        "video" -> EmptyStateModel(null, getString(R.string.msg_no_videos), R.drawable.ic_pic_no_videos)
        "screenshot" -> EmptyStateModel(null, getString(R.string.msg_no_screenshots), R.drawable.ic_pic_no_screenshots)
        "offline" -> EmptyStateModel(null, getString(R.string.msg_no_offline), R.drawable.ic_pic_no_offline)
        else -> throw contentTypeException()
    }

    override fun onDeleteClick() {
        setSelectionMode(false)
    }

    private fun contentTypeException() =
            IllegalArgumentException("contentType $contentType does not exist")

    override fun onItemClick(item: MediaItem, position: Int) {
        if (isSelectionMode()) {
            selectionUseCase.onItemClick(item, position)
            notifySelectionChanged()
            return
        }
        router.navigate(ShowMoreMediaScreen(position, contentType))
    }

    override fun obtainArguments(arguments: Bundle?) {
        contentType = arguments?.getString("contentType") ?: throw NullPointerException()
        contentTracker = trackerFactory.createContent(contentType, true, true)
        super.obtainArguments(arguments)

    }

    override fun errorState(throwable: Throwable): ContentProgressState {
        if (contentType == "offline") return EmptyState
        // Сетевые ошибки показываются отдельным текстом и картинкой
        val isNetworkError = throwable is IOException || throwable is TimeoutException
        val message = if (isNetworkError) getString(R.string.error_gallery_start)
        else getString(errorMessageRes(throwable, R.string.error_retry))
        val image = if (isNetworkError) R.drawable.ic_pic_no_internet else R.drawable.ic_pic_error
        return EmptyStateModel(
            getString(R.string.title_error),
            message,
            image,
            null,
            EmptyStateModel.Button(getString(R.string.reload), { reload() })
        )
    }

    override fun toolbarMenu(isOffline: Boolean) = menuFactory.buildMenu(isOffline, this.isOffline)

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        analyticsTracker.trackScreen("/more", getScreenName())
        if (contentType == "video") {
            openMediaScreen(Screen.MORE_MEDIA, false, contentType, false, true)
        }
    }


}
