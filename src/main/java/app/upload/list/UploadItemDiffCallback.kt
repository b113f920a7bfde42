/*
 * Lets a list adapter compare snapshots of upload rows. Rows match by item id; previews count as
 * unchanged when status, progress, size and uploading flag agree, and sections when their counter
 * agrees. A changed preview carries a payload that tells a status change from a progress change.
 */
package app.upload.list

import androidx.recyclerview.widget.DiffUtil
import app.ui.decoration.BaseListItem

/**
 * Diff callback for upload previews. It calculates update changes for previews and sections
 * */
internal class UploadItemDiffCallback : DiffUtil.ItemCallback<BaseListItem>() {

    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        return if (oldItem is UploadPreview && newItem is UploadPreview) {
            oldItem.status == newItem.status
                    && oldItem.uploaded == newItem.uploaded
                    && oldItem.size == newItem.size
                    && oldItem.isUploading == newItem.isUploading
        } else if (oldItem is UploadSection && newItem is UploadSection) {
            oldItem.progress == newItem.progress
        } else {
            oldItem == newItem
        }
    }

    override fun getChangePayload(oldItem: BaseListItem, newItem: BaseListItem): Any? {
        return if (oldItem is UploadPreview && newItem is UploadPreview) {
            // Any other difference, including size or the uploading flag, is reported as a
            // progress change.
            if (oldItem.status != newItem.status) "Status changed" else "Progress changed"
        } else {
            null
        }
    }

}
