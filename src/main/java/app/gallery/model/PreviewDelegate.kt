/*
 * Binds a grid preview cell for any IPreview item: first selection state, then icons, overlay and
 * gradient, then the Glide image load and click listeners. Each payload tag is removed from a
 * working copy of the payloads as its stage finishes, and binding returns once nothing is left, so
 * partial rebinds skip the costlier steps. The constructor lambdas for selection, cloud, grouping
 * and visibility are called again on every bind.
 */
package app.gallery.model

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.internal.CheckableImageButton
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.telvolin.twomem.R
import app.glide.DrawableOverlayTransformation
import app.glide.GlideStrategyLoaderBuilder
import app.glide.Strategy
import app.image.grid.ItemSource
import app.image.grid.PreviewSource
import app.ui.listener.OnItemClickListener
import app.ui.decoration.BaseListItem
import app.toolbar.holder.LayoutContainerViewHolder
import ru.telvolin.twomem.common.presentation.ui.views.SquareImageView
import ru.telvolin.twomem.common.utils.visible
import app.offline.OfflineFiles
import unnamed.ItemClickListener

/**
 * The listeners and lookups are vars so they can be replaced after construction; a long click
 * reads onLongClickListener at click time.
 */
class PreviewDelegate<T : IPreview>(
    var onItemClickListener: OnItemClickListener<T>? = null,
    var onLongClickListener: OnItemClickListener<T>? = null,
    var checkInCloud: ((T) -> Boolean)? = null,
    var getItemSelectionInfo: (T) -> SelectionInfo = DefaultItemInfoMapper,
    private val getAdditionalVisibility: () -> AdditionalVisibilityInfo = AdditionalVisibilityInfoFactory,
    var groupingIsYear: (() -> Boolean) = FalseBooleanSupplier
) : AbsListItemAdapterDelegate<T, BaseListItem, LayoutContainerViewHolder>() {

  /**
   * Payload tags are matched by equality against the set of payloads passed to a rebind.
   */
  companion object {
    private const val PAYLOAD_GROUPING_CHANGED = "Payload: grouping changed"
    private const val PAYLOAD_SHOW_OFFLINE_CHANGED = "Payload: show offline changed"
    private const val PAYLOAD_IN_CLOUD_CHANGED = "Payload: in cloud changed"
    private const val PAYLOAD_SELECTION_CHANGED = "Selection-Changed"
  }

  override fun isForViewType(item: BaseListItem, items: MutableList<BaseListItem>, position: Int): Boolean {
    return item is IPreview
  }

  @SuppressLint("CheckResult")
  override fun onBindViewHolder(item: T, viewHolder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
    // A set copy counts duplicate payloads once and lets tags be removed stage by stage; an empty
    // payload list means a full bind.
    val notProcessedPayloads = payloads.toMutableSet()

    val selectionInfo = getItemSelectionInfo(item)
    viewHolder.getViewById<CheckableImageButton>(R.id.checkbox)!!.run {
      // Checkboxes stay hidden while grouping is by year, even for selectable items.
      visible = selectionInfo.isSelectable && !groupingIsYear.invoke()
      isChecked = selectionInfo.isSelected
    }

    viewHolder.getViewById<ImageView>(R.id.preview)!!.run {
      // Selected items are dimmed: the preview is at 0.53 alpha and the overlay at 0.2, otherwise
      // 1 and 0.5.
      alpha = if (selectionInfo.isSelectable and selectionInfo.isSelected) 0.53F else 1F
    }
    viewHolder.getViewById<View>(R.id.overlay)!!.run {
      alpha = if (selectionInfo.isSelectable and selectionInfo.isSelected) 0.2F else 0.5F
    }

    // For example, with payloads [Selection-Changed] the removal leaves the set empty and binding
    // ends here; with another tag alongside it, binding continues.
    if (notProcessedPayloads.remove(PAYLOAD_SELECTION_CHANGED) && notProcessedPayloads.isEmpty()) {
      return
    }

    // For each view and attached data determine whether the view is visible
    val additionalVisibilityInfo = getAdditionalVisibility.invoke()
    viewHolder.getViewById<LinearLayout>(R.id.iconsContainer)!!.visibility =
        if (additionalVisibilityInfo.showIcons) View.VISIBLE else View.GONE

    if (item is MediaItem2) {
      val showLength = additionalVisibilityInfo.showVideoLength

      viewHolder.getViewById<TextView>(R.id.videoLength)!!.run {
        visible = item.isVideo() && showLength
        text = item.getFormattedLength()
      }
    }

    // This second selection lookup feeds only the tariff check below.
    val postSelectionInfo = getItemSelectionInfo(item)
    val isOffline = ((item is OfflineFiles) && item.isAvailable(viewHolder.itemView.context))

    val isInCloud = checkInCloud?.invoke(item) ?: false

    val isVideo = ((item is MediaItem) && item.isVideo())

    val isVideoLengthValid =
        isVideo && (item as? MediaItem2)?.isVideoLengthValid() == true

    // Any video is locked unless tariffDontBlock is set and its length is valid, so
    // tariffDontBlock true with an invalid length still locks it; non-videos are never locked.
    val isBlockedByTariff = (item.isVideo() && !(postSelectionInfo.tariffDontBlock && isVideoLengthValid))

    // The overlay covers locked items, in-cloud items and videos under year grouping; whenever it
    // shows, the bottom gradient shows too.
    val showOverlay = isBlockedByTariff || isInCloud || (isVideo && groupingIsYear())
    viewHolder.getViewById<View>(R.id.overlay)!!.visible = showOverlay
    val showGradient = if (showOverlay) true else
      (((additionalVisibilityInfo.showIcons || additionalVisibilityInfo.showVideoLength) && isInCloud)
          || isOffline
          || (isVideo && !groupingIsYear())
          || item.isShared())
    viewHolder.getViewById<ImageView>(R.id.bottomGradient)!!.visible = showGradient
    // Grouping-only rebinds stop once the overlay and gradient, which depend on groupingIsYear,
    // are refreshed.
    if (notProcessedPayloads.remove(PAYLOAD_GROUPING_CHANGED) && notProcessedPayloads.isEmpty()) {
      return
    }

    viewHolder.getViewById<ImageView>(R.id.offlineIcon)!!.visible = isOffline

    // Offline-visibility rebinds stop after the offline icon.
    if (notProcessedPayloads.remove(PAYLOAD_SHOW_OFFLINE_CHANGED) && notProcessedPayloads.isEmpty()) {
      return
    }

    viewHolder.getViewById<ImageView>(R.id.inCloudIcon)!!.visible = isInCloud
    viewHolder.getViewById<ImageView>(R.id.sharedIcon)!!.visible = item.isShared()
    viewHolder.getViewById<ImageView>(R.id.lockIcon)!!.visible = isBlockedByTariff
    // The length text turns orange for locked videos and is white otherwise.
    viewHolder.getViewById<TextView>(R.id.videoLength)!!.setTextColor(
        ContextCompat.getColor(
            viewHolder.itemView.context,
            if (isBlockedByTariff) R.color.normalOrange else R.color.white)
    )

    // The in-cloud tag is never removed, so it only skips the image reload and listener
    // re-attachment; the icons above still refresh.
    if (!notProcessedPayloads.contains(PAYLOAD_IN_CLOUD_CHANGED)) {
      makeImageRequest(viewHolder, item)
    }
  }

  /**
   * Strategies are added in order: the offline source first for OfflineFiles items, then the
   * preview source.
   */
  @SuppressLint("CheckResult")
  private fun makeImageRequest(viewHolder: LayoutContainerViewHolder, item: T) {
    val strategies = ArrayList<Strategy>()
    if (item is OfflineFiles) {
      strategies.add(ItemSource(item as OfflineFiles, viewHolder.itemView.context))
    }
    strategies += PreviewSource(item)

    // The placeholder color comes from a theme attribute, with references resolved.
    val placeholderColor = TypedValue().also {
      viewHolder.itemView.context.theme.resolveAttribute(R.attr.colorPreviewPlaceholder, it, true)
    }.data
    val placeholder = ColorDrawable(placeholderColor)
    val request = GlideStrategyLoaderBuilder()
    request.withStrategies(*strategies.toTypedArray())
    request.onBuilderCreated(PlaceholderBinder(placeholder))

    // Downloaded items get a colored overlay transformation on the loaded image.
    if (item.isDownloaded()) {
      val color = ContextCompat.getColor(viewHolder.itemView.context, R.color.deepBlue2)
      val tr = DrawableOverlayTransformation(ColorDrawable(color))
      request.withTransformations(tr)
    }
    request.into(viewHolder.getViewById<SquareImageView>(R.id.preview)!!)
    // Listeners are re-created with each image load so that they capture the item now bound; the
    // two ItemClickListener instances differ only in their first argument.
    viewHolder.itemView.setOnLongClickListener(PreviewLongClickListener(viewHolder, this, item))
    viewHolder.getViewById<CheckableImageButton>(R.id.checkbox)!!.run {
      setOnClickListener(ItemClickListener(0, viewHolder, this@PreviewDelegate, item))
    }
    viewHolder.itemView.setOnClickListener(ItemClickListener(1, viewHolder, this@PreviewDelegate, item))
  }

  override fun onCreateViewHolder(parent: ViewGroup): LayoutContainerViewHolder {
    return LayoutContainerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_preview, parent, false))
  }
}
