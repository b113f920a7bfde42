/*
 * Binds a FilePreview list row from the item and from the SelectionInfo that the supplied callback
 * returns for it. The selection controls are set on every bind. Text, click handlers and the icon
 * are set only when the payloads lack the check-changed marker. Row taps, checkbox taps, long
 * presses and the actions button each pass to one of the constructor callbacks.
 */
package app.di.factories

import android.widget.ImageView
import android.widget.TextView
import ru.telvolin.twomem.common.extensions.setVisible
import com.bumptech.glide.Glide
import com.google.android.material.internal.CheckableImageButton
import ru.telvolin.twomem.R
import app.ui.decoration.BaseListItem
import app.ui.delegates.BaseItemDelegate
import ru.telvolin.twomem.features.files.folder.FilePreview
import app.toolbar.holder.LayoutContainerViewHolder
import app.gallery.model.SelectionInfo

/**
 * Delegate to display file preview item
 */
internal class FilePreviewDelegate(
    val onClick: (FilePreview, Int) -> Unit,
    private val onLongClick: (FilePreview, Int) -> Unit,
    val onMoreClick: (FilePreview) -> Unit,
    private var getItemSelectionInfo: (FilePreview) -> SelectionInfo
) : BaseItemDelegate<FilePreview>() {

    /**
     * Only FilePreview items are handled by this delegate; other BaseListItem types are left to
     * other delegates.
     */
    override fun isForItem(item: BaseListItem) = item is FilePreview

    override fun layoutRes() = R.layout.list_item_file_preview

    override
    fun onBindViewHolder(item: FilePreview, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        val selectionInfo = getItemSelectionInfo(item)

        // The actions button and the checkbox are never shown together: selectable mode shows the
        // checkbox, otherwise the actions button.
        holder.getViewById<ImageView>(R.id.fileActions).setVisible(!selectionInfo.isSelectable)
        holder.getViewById<CheckableImageButton>(R.id.checkbox)
            .setVisible(selectionInfo.isSelectable)
        holder.getViewById<CheckableImageButton>(R.id.checkbox).setChecked(selectionInfo.isSelected)

        // A check-only change refreshes just the selection state above
        if (!payloads.contains("Payload: check changed")) {
            holder.getViewById<TextView>(R.id.fileName).text = item.name
            holder.getViewById<TextView>(R.id.fileInfo).text = item.info
            holder.itemView.setOnClickListener(FileClickListener(holder, this, item, payloads))
            holder.getViewById<CheckableImageButton>(R.id.checkbox).setOnClickListener {
                // A checkbox tap goes to the same callback as a long press. adapterPosition is
                // read at tap time, so it stays current after the row moves.
                onLongClick(item, holder.adapterPosition)
            }

            holder.itemView.setOnLongClickListener {
                onLongClick(item, holder.adapterPosition)
                // Returning true consumes the long press.
                true
            }

            // The load is bound to the icon view. Loading and failure both show the same colour.
            with(Glide.with(holder.getViewById<ImageView>(R.id.fileIcon))) {
                load(item.iconUrl)
                    .centerCrop()
                    .placeholder(R.color.linkWater)
                    .error(R.color.linkWater)
                    .into(holder.getViewById<ImageView>(R.id.fileIcon))
            }

            holder.getViewById<ImageView>(R.id.fileActions).run {
                setOnClickListener {
                    onMoreClick(item)
                }
            }
        }
    }

    companion object
}
