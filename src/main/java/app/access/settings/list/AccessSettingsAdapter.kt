/*
 * Binds access-settings rows: each AccessSettingsItem gets a circle-cropped image loaded by Glide
 * from its details, its name, a mark shown when marked and a more button shown when showMore. Row
 * clicks go to the listener passed to TrackItemDelegate, while the more button routes through
 * MoreClickListener back to onMoreClickListener.
 */
package app.access.settings.list

import android.widget.ImageView
import android.widget.TextView
import app.di.providers.setVisible
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.TrackItemDelegate
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import ru.telvolin.twomem.R
import x.a.a.a.x0.m.j1.b

class AccessSettingsAdapter(
  val onMoreClickListener: (AccessSettingsItem) -> Unit,
  onItemClickListener: OnItemClickListener<AccessSettingsItem>
) : TrackItemDelegate<AccessSettingsItem>(
  onItemClickListener = onItemClickListener
) {

  override fun bindItem(
    item: AccessSettingsItem,
    holder: LayoutContainerViewHolder
  ) {
    // The request is built without a target, so the next step can attach to it before into starts
    // the load.
    val load = Glide
      .with(holder.itemView)
      .load(item.details)
      .transform(CircleCrop())

    // Callback on the request: shows the item's icon resource when one is set
    b.a(load, {
      if (item.iconResId != null) {
        holder.containerView.findViewById<ImageView>(R.id.icon).setImageResource(item.iconResId)
      }
      true
    })
    load.into(holder.containerView.findViewById<ImageView>(R.id.icon))

    holder.containerView.findViewById<TextView>(R.id.name).text = item.name

    holder.containerView.findViewById<TextView>(R.id.mark).setVisible(item.marked)
    holder.containerView.findViewById<ImageView>(R.id.more).setVisible(item.showMore)
    // A new listener is set on every bind, so a recycled row always reports the item it currently
    // shows.
    holder.containerView.findViewById<ImageView>(R.id.more).setOnClickListener(
      MoreClickListener(
        this,
        holder,
        item
      )
    )
  }

  override fun isForItem(item: BaseListItem): Boolean = item is AccessSettingsItem

  override fun layoutRes(): Int = R.layout.list_item_access_settings_large

}
