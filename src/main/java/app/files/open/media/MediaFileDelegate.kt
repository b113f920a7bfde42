/*
 * Shows image file previews in a zoomable photo view inside a list. Binding shows a progress
 * indicator and starts a load of the item's URI. The load's finish callback hides the indicators,
 * and its failure callback swaps the progress for the error group. The touch, drag and scale
 * listeners report through onAllowVerticalDrag whether the surrounding screen may take a vertical
 * drag, and taps go to onMediaTap. Zoom resets to the minimum when a row leaves the window.
 */
package app.files.open.media

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.entities.files.FileTypes
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.extensions.show
import app.glide.GlideStrategyLoaderBuilder
import app.glide.StrategiesCallback
import app.glide.StrategyCallback
import app.image.grid.UriSource
import ru.telvolin.twomem.common.presentation.ui.adapters.BaseListItem
import app.toolbar.holder.LayoutContainerViewHolder
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar
import ru.telvolin.twomem.common.presentation.ui.views.NoMinSpanPhotoView
import ru.telvolin.twomem.features.files.folder.FilePreview

class MediaFileDelegate(
    val onMediaTap: () -> Unit,
    val onAllowVerticalDrag: (Boolean) -> Unit,
) : AbsListItemAdapterDelegate<FilePreview, BaseListItem, LayoutContainerViewHolder>() {
    /**
     * Claims only FilePreview items that FileTypes.isImage accepts. Other list items are left to
     * other delegates registered with the adapter.
     */
    override fun isForViewType(
        item: BaseListItem,
        items: MutableList<BaseListItem>,
        position: Int
    ): Boolean {
        return item is FilePreview && FileTypes.isImage(item)
    }

    /**
     * Resets zoom when a recycled row leaves the window, so the image does not reappear magnified
     * when the row is shown again.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val media = (holder as LayoutContainerViewHolder).containerView.findViewById<NoMinSpanPhotoView>(R.id.content)
        media.setScale(media.minimumScale)
    }

    override fun onBindViewHolder(
        item: FilePreview,
        holder: LayoutContainerViewHolder,
        payloads: MutableList<Any>
    ) {
        // Retry rebinds the same item, which repeats the whole sequence below: progress shown,
        // error hidden, load started.
        holder.containerView.findViewById<Button>(R.id.retry).setOnClickListener {
            onBindViewHolder(item, holder, payloads)
        }
        // Each bind first sets progress visible and error hidden, so a reused holder never keeps
        // the previous row's error state.
        holder.containerView.findViewById<CircleProgressBar>(R.id.progress).show()
        holder.containerView.findViewById<Group>(R.id.error).hide()
        val loader = GlideStrategyLoaderBuilder<Drawable>()
        // A missing URI is replaced with Uri.EMPTY rather than skipped, so the loader always
        // receives exactly one source.
        loader.withStrategies(UriSource(item.uri ?: Uri.EMPTY))
        loader.onBuilderCreated(ImageLoadConfigurator)
        loader.loadingFinishedListener = StrategyCallback(ErrorStateUpdater(holder))
        loader.strategyFailedListener = StrategiesCallback(ProgressStateUpdater(holder))
        loader.errorDrawableRes = R.drawable.error_background
        loader.errorDrawable = null
        loader.into(holder.containerView.findViewById<NoMinSpanPhotoView>(R.id.content))
    }

    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_media, parent, false)
        return LayoutContainerViewHolder(view)
            .apply {
                val mediaView = containerView.findViewById<NoMinSpanPhotoView>(R.id.content)
                mediaView.setOnViewTapListener(PhotoTapListener(this@MediaFileDelegate))
                // Sets three zoom steps: minimum 1, medium 3 and maximum 11.
                // onViewDetachedFromWindow returns the view to the first of these.
                mediaView.setScaleLevels(1f, 3f, 11f)
                itemView.setOnClickListener(ContentClickListener(this@MediaFileDelegate))
                val photoAttacher = mediaView.attacher
                // The touch, drag and scale listeners share one attacher, so they read the same
                // displayRect that drives the zoom. Setting this touch listener takes over the
                // view's touches, which is why PhotoTouchListener forwards every event to the
                // attacher after its own check.
                mediaView.setOnTouchListener(PhotoTouchListener(photoAttacher, this@MediaFileDelegate, mediaView))
                photoAttacher.setOnViewDragListener(PhotoDragListener(photoAttacher, this@MediaFileDelegate, mediaView))
                photoAttacher.setOnScaleChangeListener(PhotoScaleListener(photoAttacher, this@MediaFileDelegate, mediaView))
            }
    }
}
