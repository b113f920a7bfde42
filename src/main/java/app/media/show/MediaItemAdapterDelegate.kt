/*
 * Binds image media items into pager pages. Each bind resets the progress and error views, then
 * hands a Glide loader the item source, URI and preview strategies. Listeners on that loader
 * report progress, hide the loading state when loading finishes, and show the error group once the
 * last strategy fails. Each view holder is created once, with tap, touch, drag and scale listeners
 * on the photo view that forward to onMediaTap and onAllowVerticalDrag. When a page leaves the
 * window, its zoom is reset.
 */
package app.media.show

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.di.providers.ViewUtils
import app.gallery.model.MediaItem2
import app.glide.GlideStrategyLoaderBuilder
import app.glide.StrategiesCallback
import app.glide.StrategyCallback
import app.image.grid.ItemSource
import app.image.grid.PreviewSource
import app.image.grid.UriSource
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import com.github.chrisbanes.photoview.PhotoView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar
import ru.telvolin.twomem.common.presentation.ui.views.NoMinSpanPhotoView

/**
 * Shows image items in a zoomable photo view and reports taps and vertical drag permission.
 */
class MediaItemAdapterDelegate(
    val onMediaTap: () -> Unit,
    val onAllowVerticalDrag: (Boolean) -> Unit
) : AbsListItemAdapterDelegate<MediaItem2, BaseListItem, LayoutContainerViewHolder>() {

    /**
     * Only image items are claimed here; other MediaItem2 kinds and other list items are left for
     * other delegates.
     */
    override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean {
        return item is MediaItem2 && item.isImage()
    }

    override fun onBindViewHolder(item: MediaItem2, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        showContent(item, holder, payloads)
    }

    private fun showContent(item: MediaItem2, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        with(holder) {
            // Retry re-runs the whole bind with the same item, resetting the views and starting
            // the strategy loader again.
            containerView.findViewById<Button>(ResourceIds.retry).setOnClickListener {
                showContent(item, holder, payloads)
            }

            // Progress is reset to 0 of a max of 1, so a recycled holder does not show an earlier
            // load's progress before the first progress callback arrives.
            with(containerView.findViewById<CircleProgressBar>(ResourceIds.progress)) {
                ViewUtils.show(this)
                setProgress(0f)

                setMax(1)
                invalidate()
            }

            // Clears any error group left showing from an earlier bind or failed retry.
            with(containerView.findViewById<Group>(ResourceIds.error)) {
                ViewUtils.hide(this)
            }

            val onProgress = ProgressBarListener(holder = holder)

            val onStrategyConfigured = DrawableStrategyConfigurer

            val onStrategyCompleted = StrategyCallback(
                HideLoadingStateAction(holder = holder)
            )

            val onStrategiesCompleted = StrategiesCallback(
                ShowErrorOnLastStrategy(holder = holder)
            )

            // A new loader is built on every bind. ShowErrorOnLastStrategy compares against the
            // last index of this list (2 here), so adding or reordering strategies changes when
            // the error appears.
            GlideStrategyLoaderBuilder()
                .apply {
                    withStrategies(ItemSource(item, holder.getContext()), UriSource(item), PreviewSource(item))
                    progressListener = onProgress
                    onBuilderCreated(onStrategyConfigured)
                    loadingFinishedListener = onStrategyCompleted
                    strategyFailedListener = onStrategiesCompleted
                }
                .into(containerView.findViewById<NoMinSpanPhotoView>(ResourceIds.content))
        }
    }

    /**
     * Listeners are attached once per holder rather than on every bind, because none of them
     * depend on the item.
     */
    override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.list_item_media, parent, false).let { view ->
            LayoutContainerViewHolder(view).apply {
                with(containerView.findViewById<NoMinSpanPhotoView>(ResourceIds.content)) {
                    setOnViewTapListener(PhotoTapListener(delegate = this@MediaItemAdapterDelegate))

                    // Sets the zoom levels to a 1x minimum, 3x medium and 11x maximum.
                    setScaleLevels(1f, 3f, 11f)
                }

                // Taps on the item view itself, not only on the photo, also reach onMediaTap.
                itemView.setOnClickListener(MediaTapClickListener(delegate = this@MediaItemAdapterDelegate))

                // The photo view's gestures decide whether the pager may be dragged vertically
                with(containerView.findViewById<NoMinSpanPhotoView>(ResourceIds.content)) {
                    // PhotoTouchListener passes every event on to the attacher after possibly
                    // revoking drag permission, so zoom and pan gestures still reach it.
                    val attacher = attacher
                    setOnTouchListener(
                        PhotoTouchListener(
                            attacher = attacher,
                            delegate = this@MediaItemAdapterDelegate,
                            photoView = this
                        )
                    )

                    attacher.setOnViewDragListener(
                        PhotoDragListener(
                            attacher = attacher,
                            delegate = this@MediaItemAdapterDelegate,
                            photoView = this
                        )
                    )

                    attacher.setOnScaleChangeListener(
                        PhotoScaleListener(
                            attacher = attacher,
                            delegate = this@MediaItemAdapterDelegate,
                            photoView = this
                        )
                    )
                }
            }
        }
    }

    /**
     * Resets zoom to the minimum scale when a page leaves the window, so the page reappears
     * unzoomed.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        with((holder as LayoutContainerViewHolder).containerView) {
            findViewById<PhotoView>(ResourceIds.content).scale = findViewById<PhotoView>(ResourceIds.content).minimumScale
        }
    }
}
