/*
 * Shows loading placeholder rows using the file preview layout. Each child view of the inflated
 * row gets a rounded background, 60% opacity and a shared animation, and nothing is bound per
 * item. All styling happens once per holder at inflation, not on bind.
 */
package app.di.factories

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.paging.PlaceHolder
import ru.telvolin.twomem.common.extensions.childViews
import ru.telvolin.twomem.R
import app.ui.decoration.BaseListItem
import app.ui.delegates.BaseItemDelegate
import app.toolbar.holder.LayoutContainerViewHolder

/**
 * Delegate to represent placeholder item.
 * The placeholder itself is an empty shell widget, where we set
 * rounded background and simple animation.
 */
class PlaceholderFileDelegate : BaseItemDelegate<BaseListItem>() {

    override
    fun isForItem(item: BaseListItem) = item is PlaceHolder

    // Placeholders carry no data to bind
    override fun onBindViewHolder(item: BaseListItem, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
    }

    override fun inflateHolder(parent: ViewGroup): LayoutContainerViewHolder {
        val holder = super.inflateHolder(parent)
        (holder.itemView as? ViewGroup)?.apply {
            childViews().forEach {
                it.setBackgroundResource(R.drawable.rounded_placeholder)
                // At 0.6 alpha the placeholder shapes are dimmed compared with real rows.
                it.alpha = 0.6f
            }
        }
        onHolderCreated(holder)
        return holder
    }

    override fun layoutRes() = R.layout.list_item_file_preview

    private fun onHolderCreated(holder: RecyclerView.ViewHolder) {
        // All children share one Animation instance, so a single start call drives them together.
        val anim = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.placeholder)
        (holder.itemView as? ViewGroup)?.apply {
            childViews().forEach {
                it.animation = anim
            }
        }
        anim.start()
    }
}
