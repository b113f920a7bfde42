/*
 * Row holder that listens for clicks on its own item view and forwards each one, together with
 * itself, to the optional binder's onBindView.
 */
package app.tariff.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.toolbar.holder.LayoutContainerViewHolder
import app.tracks.list.ItemViewBinder

class TariffViewHolder(private val containerView2: View, private val clickListener2: ItemViewBinder<LayoutContainerViewHolder>? = null) : LayoutContainerViewHolder(containerView2, clickListener2), View.OnClickListener {
    override val containerView: View
        get() = containerView2

    init {
    itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Clicks that come while the holder has no adapter position are dropped, and a null binder
        // ignores clicks as well.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            clickListener2?.onBindView(view, this)
        }
    }
}
