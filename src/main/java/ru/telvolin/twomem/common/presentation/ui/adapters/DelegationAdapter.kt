package ru.telvolin.twomem.common.presentation.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.ItemClickListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * Адаптер списка из делегатов; [clickListener] узнаёт позицию каждого показанного элемента.
 */
open class DelegationAdapter<T>(
    delegatesManager: AdapterDelegatesManager<List<T>>
) : ListDelegationAdapter<List<T>>(delegatesManager) {

    var clickListener: ItemClickListener<T>? = null

    /**
     * Runs on every bind, including partial payload rebinds, so the listener hears a position each
     * time an item is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payloads)
        // The listener is skipped while items is null.
        items?.let { clickListener?.onItemsClick(it, position) }
    }
}
