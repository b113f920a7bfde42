/*
 * Adapter delegate that inflates the migration info layout, wires its close icon once at inflation
 * and the whole row on each bind, and forwards both clicks to the click listener.
 */
package app.migration.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import app.core.ResourceIds
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.delegates.BaseItemDelegate
import ru.telvolin.twomem.R

class MigrationInfoDelegate(
    val clickListener: MigrationClickListener
) : BaseItemDelegate<MigrationInfoListItem>(){

    override fun isForItem(item: BaseListItem): Boolean {
        return item is MigrationInfoListItem
    }

    override fun onBindViewHolder(
        item: MigrationInfoListItem,
        holder: LayoutContainerViewHolder,
        payloads: MutableList<Any>
    ) {
        with(holder) {
            // A new listener is set on each bind so a click reports the item currently bound to
            // this reused holder.
            itemView.setOnClickListener(MigrationItemClickListener(this@MigrationInfoDelegate, item))
        }
    }

    override fun inflateHolder(parent: ViewGroup): LayoutContainerViewHolder {
        return super.inflateHolder(parent).apply {
            // Set at inflation because the close action needs no item.
            getViewById<ImageView>(ResourceIds.migrationClose).setOnClickListener {
                clickListener.onCloseClick()
            }
        }
    }

    @LayoutRes
    override fun layoutRes(): Int = R.layout.list_item_migration_info
}
