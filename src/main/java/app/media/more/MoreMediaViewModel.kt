/*
 * View model for a gallery list of one content type: "video", "screenshot" or "offline".
 * obtainArguments must run first, because it reads contentType, builds the content tracker for
 * that type and then delegates to the parent. A tap either changes the selection or opens the
 * full-screen viewer at the tapped position. Empty and error states are chosen by content type.
 */
package app.media.more

import android.os.Bundle
import app.content.progress.ContentProgressState
import app.content.progress.EmptyStateModel
import app.core2.Screen
import app.gallery.model.MediaItem2
import app.media.content.sync.TrackMediaItemViewModel
import app.paging.SyncContentTracker
import app.ui.callback.MenuItem2
import app.ui.items.SelectableItem
import java.io.IOException
import java.util.concurrent.TimeoutException
import ru.telvolin.twomem.R

class MoreMediaViewModel(
    private val trackerFactory: ContentScreenFactory
) : TrackMediaItemViewModel() {

    override lateinit var contentTracker: SyncContentTracker<MediaItem2>

    lateinit var contentType: String
        private set

    /**
     * Any other content type throws IllegalArgumentException, so only these three types have an
     * empty state.
     */
    override fun emptyState() = when (contentType) {
        "video" -> EmptyStateModel(null, getFormattedString(R.string.msg_no_videos), R.drawable.ic_pic_no_videos)
        "screenshot" -> EmptyStateModel(null, getFormattedString(R.string.msg_no_screenshots), R.drawable.ic_pic_no_screenshots)
        "offline" -> EmptyStateModel(null, getFormattedString(R.string.msg_no_offline), R.drawable.ic_pic_no_offline)
        else -> throw contentTypeException()
    }

    /**
     * This method only leaves selection mode and removes no items itself.
     */
    override fun onDeleteClick() {
        exitSelectionMode()
    }

    private fun contentTypeException() =
            IllegalArgumentException("contentType $contentType does not exist")

    override fun onItemClick(item: MediaItem2, position: Int) {
        // In selection mode a tap toggles the item's selection instead of navigating.
        if (isInSelectionMode()) {
            selectionUseCase.changeSelection(item, position)
            return
        }
        router.navigateTo(ShowMoreMediaScreen(position, contentType))
    }

    fun toggleSelectionMode() {
        if (isInSelectionMode()) exitSelectionMode() else enableSelectionMode()
    }

    /**
     * Copies the menu items into a list typed as SelectableItem and passes null as the second
     * argument.
     */
    fun showMenu(items: List<MenuItem2>, listener: (MenuItem2) -> Unit) =
        showMenu(ArrayList<SelectableItem>(items), null, listener)

    override fun obtainArguments(arguments: Bundle?) {
        // A null bundle or a missing contentType key throws NullPointerException; both lateinit
        // fields are set before super runs.
        contentType = arguments?.getString("contentType") ?: throw NullPointerException()
        contentTracker = trackerFactory.createContent(contentType, true, true)
        super.obtainArguments(arguments)

    }

    override fun errorState(throwable: Throwable): ContentProgressState {
        // Offline content never shows an error screen; any failure falls back to the offline empty
        // state.
        if (contentType == "offline") return emptyState()
        // Сетевые ошибки показываются отдельным текстом и картинкой
        val isNetworkError = throwable is IOException || throwable is TimeoutException
        val message = if (isNetworkError) getFormattedString(R.string.error_gallery_start)
        else getFormattedString(getErrorMessage(throwable, R.string.error_retry))
        val image = if (isNetworkError) R.drawable.ic_pic_no_internet else R.drawable.ic_pic_error
        // The reload action calls refreshItems to retry loading.
        return EmptyStateModel(
            getFormattedString(R.string.title_error),
            message,
            image,
            EmptyStateModel.Action(getFormattedString(R.string.reload), { refreshItems() })
        )
    }

    override fun toolbarMenu(isOffline: Boolean) = menuFactory.shareMenuItems(isOffline, hasSelectedItems())

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        // Only the video type calls checkScreen, and both bundles are ignored.
        if (contentType == "video") {
            checkScreen(Screen.MORE_MEDIA, false, contentType, false, true)
        }
    }


}
