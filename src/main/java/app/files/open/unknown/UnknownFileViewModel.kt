/*
 * Backs the screen for a file that has no dedicated viewer. It reads the file from the arguments
 * bundle and runs the download, move and share menu actions on that single file. Paging returns an
 * empty stream and there is no selection handler, so no list loads, while the menu comes from
 * menuProvider.
 */
package app.files.open.unknown

import android.os.Bundle
import androidx.recyclerview.widget.AsyncDifferConfig
import app.files.BaseViewModel
import app.files.selection.FileItem
import app.files.folder.BaseListItem
import app.content.progress.ContentProgressState
import app.content.progress.EmptyState
import app.paging.PageTracker
import common.ui.adapters.AdapterItem
import common.ui.selection.SelectableItem
import io.reactivex.Observable
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.R

class UnknownFileViewModel : BaseViewModel<FileItem>() {

    private lateinit var filePreview: BaseListItem

    // A single opened file has no pages to load
    class EmptyPagingSource : PageTracker<FileItem>() {
        override fun trackObservable(offset: Int, limit: Int): Observable<Page<FileItem>> = Observable.empty()
    }

    override val asyncConfig: ContentProgressState
        get() = EmptyState

    override fun getPagingSource(): PageTracker<FileItem> = EmptyPagingSource()

    override fun getActionsMenu(): ArrayList<SelectableItem> = menuProvider.buildMenu()

    override fun getFileId(): String = filePreview.id

    override fun getType(): String = filePreview.type

    override fun isRoot(): Boolean = false

    override fun getSelectionHandler(): AsyncDifferConfig<AdapterItem>? = null

    override fun obtainArguments(bundle: Bundle?) {
        super.obtainArguments(bundle)
        // filePreview is set only when the extra is present; otherwise the screen exits, and the
        // menu actions and getters must not run.
        val extra = bundle?.getParcelable<BaseListItem>("Extras key - data")
        if (extra != null) {
            filePreview = extra
        } else {
            exit(0)
        }
    }

    override fun onMenuItemClick(id: Int) {
        // Any id not listed here goes to the base class handler.
        when (id) {
            R.id.download -> {
                download(filePreview)
            }
            R.id.move -> {
                // A file with no folderId is not moved, and the click does nothing.
                val folderId = filePreview.folderId ?: return
                // The single file is wrapped in a one-element id set together with its current
                // folderId.
                moveItems(folderId, hashSetOf(filePreview.id))
            }
            R.id.share -> {
                share(setOf(filePreview))
            }
            else -> super.onMenuItemClick(id)
        }
    }
}
