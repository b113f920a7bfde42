/*
 * Binds the UploadPreview rows of a mixed BaseListItem list for an adapter-delegates RecyclerView
 * adapter. onBindViewHolder updates a row in three layers: first progress and subtitle, then the
 * cancel and restart controls, then thumbnail and title. It stops early when the payloads show
 * that only the earlier layers changed. Clicks reach the two constructor callbacks through
 * CancelClickListener and RestartClickListener, which call them with the bound item.
 */
package app.upload.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.telvolin.twomem.common.extensions.setVisible
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.synthetic.main.list_item_upload_operation.*
import ru.telvolin.twomem.R

class UploadPreviewDelegate(
    val onCancelClick: (UploadPreview) -> Unit,
    val onRestartClick: (UploadPreview) -> Unit
) : AbsListItemAdapterDelegate<UploadPreview, BaseListItem, LayoutContainerViewHolder>() {

    override fun onBindViewHolder(item: UploadPreview, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        // Works on a copy, so removing markers below leaves the adapter's payload list untouched.
        // An empty list means a full bind and passes both early returns.
        var remainder = payloads.toMutableList()
        val isPaused = item.status == "pause"
        val isProcess = item.status == "process"
        // The bar shows while processing, and while paused only once some bytes have been
        // uploaded.
        holder.uploadProgress.setVisible(isProcess || isPaused && item.uploaded > 0)
        // The bar spins indeterminately unless the item reports uploading or is paused; a paused,
        // non-uploading item's progress value is not updated here.
        holder.uploadProgress.isIndeterminate = !item.isUploading && !isPaused
        holder.uploadSubtitle.text = item.info
        if (item.isUploading) {
            // Multiplying before dividing keeps the fraction in integer math: 250 uploaded of 1000
            // with max 100 gives 25, while dividing 250 by 1000 first would give 0.
            holder.uploadProgress.progress = if (item.size > 0) {
                ((item.uploaded * holder.uploadProgress.max) / item.size).toInt()
            } else {
                // A size of 0 would divide by zero, so any non-positive size shows an empty bar.
                0
            }
        }
        // Only the progress changed: the rest of the row is still up to date
        if (remainder.remove("Progress changed") && remainder.isEmpty()) {
            // If both markers are present, removing "Progress changed" leaves "Status changed", so
            // binding goes on and returns at the next check instead.
            return
        }
        holder.uploadProcess.setImageResource(item.cancelIcon)
        holder.progressContainer.isEnabled = item.cancelable
        // Non-cancelable items are disabled and their listener is cleared, so a recycled holder
        // never keeps a previous item's cancel target.
        if (item.cancelable) {
            holder.progressContainer.setOnClickListener(CancelClickListener(this, payloads, item))
        } else {
            holder.progressContainer.setOnClickListener(null)
        }
        holder.uploadRestart.setImageResource(item.stopIcon ?: 0)
        // INVISIBLE keeps the button's space in the row when there is no restart icon; resource 0
        // is passed in that case.
        holder.uploadRestart.visibility = if (item.stopIcon == null) View.INVISIBLE else View.VISIBLE
        holder.uploadRestart.setOnClickListener(RestartClickListener(this, payloads, item))
        // Only the status changed: icon and title are still up to date
        if (remainder.remove("Status changed") && remainder.isEmpty()) {
            return
        }
        // Loads the preview URI center-cropped, showing the linkWater color while loading and on
        // failure.
        Glide.with(holder.uploadIcon)
            .load(item.preview)
            .centerCrop()
            .placeholder(R.color.linkWater)
            .error(R.color.linkWater)
            .into(holder.uploadIcon)
        holder.uploadTitle.text = item.fileName
    }

    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean {
        // Claims only UploadPreview items of the shared list.
        return item is UploadPreview
    }

    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_upload_operation, parent, false) as View
        return LayoutContainerViewHolder(view)
    }

    companion object
}
