/*
 * Forwards a row click to the delegate's onClick callback with the bound preview and the holder's
 * adapter position, read when the click happens.
 */
package app.di.factories

import android.view.View
import app.toolbar.holder.LayoutContainerViewHolder
import ru.telvolin.twomem.features.files.folder.FilePreview

internal class FileClickListener(
    private val holder: LayoutContainerViewHolder,
    private val delegate: FilePreviewDelegate,
    private val item: FilePreview,
    payloads: List<Any>
) : View.OnClickListener {

    override fun onClick(view: View) {
        delegate.onClick(item, holder.adapterPosition)
    }
}
