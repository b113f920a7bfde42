/*
 * Drives the screen for one opened media file. It reads the file from the arguments bundle, gives
 * it to the holder as the preview, and forwards every pager host call to that holder. Paging, the
 * actions menu and selection are all empty, so no list is ever loaded. onCleared releases the
 * holder's player and publishes the orientation event again, this time without the -1 value.
 */
package app.files.open.media

import android.os.Bundle
import androidx.recyclerview.widget.AsyncDifferConfig
import app.files.BaseViewModel
import app.files.selection.FileItem
import app.files.folder.BaseListItem
import app.content.progress.ContentProgressState
import app.content.progress.EmptyState
import app.media.show.MediaPagerHost
import app.paging.PageTracker
import common.ui.adapters.AdapterItem
import common.ui.selection.SelectableItem
import io.reactivex.Observable
import ru.telvolin.api.entities.Page

class ShowMediaFileViewModel(
    private val holder: MediaFileHolder
) : BaseViewModel<FileItem>(), MediaPagerHost<BaseListItem> by holder {

    private lateinit var filePreview: BaseListItem

    // A single opened file has no pages to load
    class EmptyPagingSource : PageTracker<FileItem>() {
        override fun trackObservable(offset: Int, limit: Int): Observable<Page<FileItem>> = Observable.empty()
    }

    override val asyncConfig: ContentProgressState
        get() = EmptyState

    override fun onCleared() {
        super.onCleared()
        // Releasing the player and then setting it to null makes the holder's createPlayer build a
        // fresh instance later, instead of returning one that has been released.
        holder.player?.release()
        holder.player = null
        publishAppEvent("Change orientation mode")
    }

    override fun getPagingSource(): PageTracker<FileItem> = EmptyPagingSource()

    override fun getActionsMenu(): ArrayList<SelectableItem> = ArrayList()

    override fun getFileId(): String = filePreview.id

    override fun getType(): String = filePreview.type

    override fun isRoot(): Boolean = false

    override fun getSelectionHandler(): AsyncDifferConfig<AdapterItem>? = null

    override fun obtainArguments(bundle: Bundle?) {
        super.obtainArguments(bundle)
        // getFileId and getType rely on this having set filePreview first; when the extra is
        // missing the screen exits instead.
        val extra = bundle?.getParcelable<BaseListItem>("Extras key - data")
        if (extra != null) {
            filePreview = extra
            // onDataCleared builds a player only once this preview is set.
            holder.preview = filePreview
            publishAppEvent("Change orientation mode", -1)
        } else {
            exit(0)
        }
    }

    override fun navigateToFiles(parentArguments: Bundle?, childArguments: Bundle?) {
        router.navigateTo("/files", arguments)
    }

}
