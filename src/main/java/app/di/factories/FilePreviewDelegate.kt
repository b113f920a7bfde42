package app.di.factories

import android.widget.ImageView
import android.widget.TextView
import app.core.setVisible
import com.bumptech.glide.Glide
import com.google.android.material.internal.CheckableImageButton
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.adapters.BaseListItem
import ru.telvolin.twomem.common.presentation.ui.delegates.BaseAdapterDelegate
import app.toolbar.holder.LayoutContainerViewHolder
import app.gallery.model.SelectionInfo

/**
 * Delegate to display file preview item
 */
internal class FilePreviewDelegate(
    val onClick: (FilePreview, Int) -> Unit,
    private val onLongClick: (FilePreview, Int) -> Unit,
    private val onMoreClick: (FilePreview) -> Unit,
    private var getItemSelectionInfo: (FilePreview) -> SelectionInfo
) : BaseAdapterDelegate<FilePreview>() {

    public override fun isForViewType(item: BaseListItem) = item is FilePreview

    public override fun provideLayoutRes() = R.layout.list_item_file_preview

    override
    fun onBindViewHolder(item: FilePreview, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        val selectionInfo = getItemSelectionInfo(item)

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
                onLongClick(item, holder.adapterPosition)
            }

            holder.itemView.setOnLongClickListener {
                onLongClick(item, holder.adapterPosition)
                true
            }

            with(Glide.with(holder.getViewById<ImageView>(R.id.fileIcon))) {
                load(item.iconUrl)
                    .c()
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
