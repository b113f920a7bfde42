package app.di.factories

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.core.children
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.adapters.BaseListItem
import ru.telvolin.twomem.common.presentation.ui.delegates.BaseAdapterDelegate
import app.toolbar.holder.LayoutContainerViewHolder

/**
 * Delegate to represent placeholder item.
 * The placeholder itself is an empty shell widget, where we set
 * rounded background and simple animation.
 */
class PlaceholderFileDelegate : BaseAdapterDelegate<BaseListItem>() {

    public override
    fun isForViewType(item: BaseListItem) = item is PlaceHolder

    // Placeholders carry no data to bind
    override fun onBindViewHolder(item: BaseListItem, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
    }

    override fun inflateHolder(parent: ViewGroup): LayoutContainerViewHolder {
        val holder = super.inflateHolder(parent)
        (holder.itemView as? ViewGroup)?.apply {
            children()?.forEach {
                it.setBackgroundResource(R.drawable.rounded_placeholder)
                it.alpha = 0.6f
            }
        }
        return holder
    }

    public override fun provideLayoutRes() = R.layout.list_item_file_preview

    override fun onHolderCreated(holder: RecyclerView.ViewHolder) {
        val anim = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.placeholder)
        (holder.itemView as? ViewGroup)?.apply {
            children()?.forEach {
                it.animation = anim
            }
        }
        anim.start()
    }
}
