/*
 * Binds a SwitchOptionsListItem into a list row: a circular progress gauge, the final-date text,
 * and optional space, video and file sections. The list picks this delegate through isForItem.
 * bindItem runs the parent binding first, then sets each section's visibility from the item's
 * values.
 */
package app.features.switchoptions

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ResourceIds
import ru.telvolin.twomem.common.extensions.setVisible
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.ItemClickCallback
import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.views.CircleProgressBar

internal class SwitchOptionDelegate(itemClickListener: ItemClickCallback) :
        TrackItemDelegate<SwitchOptionsListItem>(itemClickListener) {
    override fun layoutRes() = R.layout.list_item_switch_option

    override fun isForItem(item: BaseListItem) = item is SwitchOptionsListItem

    override fun bindItem(item: SwitchOptionsListItem, holder: LayoutContainerViewHolder) {
        super.bindItem(item, holder)
        // The gauge spans 0 to 7, so days is shown as a share of a seven-day span; for example
        // days = 3 fills 3/7 of the circle. days is passed as a float without clamping.
        holder.getViewById<CircleProgressBar>(ResourceIds.progress).setMax(7)
        holder.getViewById<CircleProgressBar>(ResourceIds.progress).setProgress(item.days.toFloat())
        holder.getViewById<TextView>(ResourceIds.daysCount).text = item.finalDate
        // The space section shows only when space is non-null and non-empty. spaceInfo below still
        // receives the value either way.
        holder.getViewById<LinearLayout>(ResourceIds.spaceContainer).setVisible(!item.space.isNullOrEmpty())
        holder.getViewById<LinearLayout>(ResourceIds.videoContainer).setVisible(item.videosCount != 0)
        holder.getViewById<LinearLayout>(ResourceIds.fileContainer).setVisible(item.filesCount != 0)
        // The divider shows when at least one of the video or file sections is visible;
        // videosCount 0 and filesCount 2 keep it shown.
        holder.getViewById<View>(ResourceIds.divider).setVisible(item.filesCount != 0 || item.videosCount != 0)
        holder.getViewById<TextView>(ResourceIds.spaceInfo).text = item.space
        holder.getViewById<TextView>(ResourceIds.videoCount).text = item.videosCount.toString()
        holder.getViewById<TextView>(ResourceIds.fileCount).text = item.filesCount.toString()
    }
}
