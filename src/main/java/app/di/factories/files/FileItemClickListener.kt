/*
 * Forwards a row's view click to the delegate's onClick callback with the item captured at bind
 * time.
 */
package app.di.factories.files

import android.view.View
import ru.telvolin.twomem.features.files.folder.FolderListItem

/**
 * Helper for set click
 */
internal class FileItemClickListener(
    private val delegate: FilePreviewAdapterDelegate,
    private val item: FolderListItem
) : View.OnClickListener {
    override fun onClick(view: View) = delegate.onClick(item)
}
