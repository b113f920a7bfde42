/*
 * Adapter delegate that binds TrashListItem rows: a selection checkbox, a preview or icon image,
 * the name, and the days left before deletion. Selection state comes from a replaceable lookup
 * that defaults to DefaultSelectionInfoProvider. Long clicks go to the supplied callback. Checkbox
 * taps go through onViewHolderClick. A "Selection-Changed" payload refreshes only the checkbox,
 * and a full bind also reloads the image, the texts and the colour.
 */
package app.bucket.trash

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ResourceIds
import app.di.providers.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.joda.time.DateTime
import com.google.android.material.internal.CheckableImageButton
import org.joda.time.Days
import ru.telvolin.twomem.R
import app.ui.listener.OnItemClickListener
import app.ui.decoration.BaseListItem
import app.toolbar.holder.LayoutContainerViewHolder
import ru.telvolin.twomem.common.presentation.view.BaseClickableAdapterDelegate
import app.gallery.model.SelectionInfo

/**
 * The long-click callback gets the item and its adapter position, and its result tells Android
 * whether the long click was consumed.
 */
class TrashItemDelegate(
    private val onLongClickListener: Function2<TrashListItem, Int, Boolean>,
    onItemClickListener: OnItemClickListener<BaseListItem>,
    private var getItemSelectionInfo: Function1<TrashListItem, SelectionInfo> = DefaultSelectionInfoProvider
) : BaseClickableAdapterDelegate<TrashListItem>(onItemClickListener = onItemClickListener) {

    override fun isForViewType(item: BaseListItem) = item is TrashListItem

    override fun provideLayoutRes(): Int =R.layout.list_item_trash

    override fun onBindViewHolder(
        item: TrashListItem,
        holder: LayoutContainerViewHolder,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(item, holder, payloads)
        // This lookup runs on every bind, partial ones included, so selection changes show without
        // a full rebind.
        val selectionInfo = getItemSelectionInfo.invoke(item)

        holder.containerView.findViewById<CheckableImageButton>(ResourceIds.checkViewTrash)
            .let { check ->
                ViewUtils.setVisible(check, selectionInfo.isSelectable)
            }
        holder.containerView.findViewById<CheckableImageButton>(ResourceIds.checkViewTrash).apply {
                isChecked = selectionInfo.isSelected
            }
        // Checkbox taps call onViewHolderClick, which runs the base click handling and then flips
        // the check.
        holder.containerView.findViewById<CheckableImageButton>(ResourceIds.checkViewTrash).apply {
            setOnClickListener {
                onViewHolderClick(it, holder)
            }
        }
        // A "Selection-Changed" partial bind stops here, so the image, the name and the countdown
        // keep their last bound values.
        if (payloads.contains("Selection-Changed")) return

        // adapterPosition is read when the long click happens, not when the row is bound.
        holder.itemView.setOnLongClickListener {
            onLongClickListener.invoke(item, holder.adapterPosition)
        }
        if (item.preview != null) {
            val request = Glide.with(holder.itemView).load(item.preview)
            // falls back to the icon resource when the preview cannot be loaded
            request.listener(object : RequestListener<Drawable> {
                // If the preview fails to load, TrashIconLoader shows iconRes and returns true, so
                // Glide leaves the view alone.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) =
                    TrashIconLoader(holder, item).invoke()

                // Returning false lets Glide put the loaded drawable into the view as usual.
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                             dataSource: DataSource?, isFirstResource: Boolean) = false
            }).into(holder.containerView.findViewById<ImageView>(ResourceIds.trashItemIcon))
        } else {
            item.iconRes?.let {
                holder.containerView.findViewById<ImageView>(ResourceIds.trashItemIcon)
                    .setImageResource(it)
            }
        }

        holder.containerView.findViewById<TextView>(ResourceIds.trashItemName).text = item.name
        // Counts whole calendar days from today's local date to the deletion's local date, so a
        // deletion later today gives 0.
        DateTime.now().toLocalDate().let { Days.daysBetween(it, item.deletionDate.toLocalDate()) }.apply {
            // A count of 0 shows the zero-days string. Any other count picks the days plural form
            // for that count and formats the number into it, for example 3.
            when (days) {
                0 -> holder.containerView.findViewById<TextView>(ResourceIds.trashItemRestOfTime)
                    .let {
                    it.setText(
                        R.string.zero_days
                    )
                }
                else -> {
                    holder.containerView.findViewById<TextView>(ResourceIds.trashItemRestOfTime)
                        .let {
                        it.text =
                            holder.itemView.context.resources.getQuantityString(
                                R.plurals.days,
                                days,
                                Integer.valueOf(days)
                            )
                    }
                }
            }
        }.days.let { level ->
            holder.containerView.findViewById<TextView>(ResourceIds.trashItemRestOfTime)
                .setTextColor(
                TypedValue().also {
                    // A count above 4, such as 5, gets the theme's tertiary text colour. A count
                    // of 4 or less gets colorError. With resolveRefs set to true, data holds the
                    // final resolved value.
                    holder.itemView.context.theme.resolveAttribute(
                        if (level > 4) android.R.attr.textColorTertiary else R.attr.colorError, it, true)
                }.data
            )
        }
    }


    /**
     * The base click handling runs first, and then the checkbox on this holder is flipped so the
     * tap shows at once.
     */
    override fun onViewHolderClick(view: View, holder: LayoutContainerViewHolder) {
        super.onViewHolderClick(view, holder)
        holder.containerView.findViewById<CheckableImageButton>(ResourceIds.checkViewTrash).apply {
            isChecked =
                !holder.containerView.findViewById<CheckableImageButton>(ResourceIds.checkViewTrash).isChecked

        }
    }
}
