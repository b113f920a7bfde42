package adapters

import androidx.recyclerview.widget.AsyncDifferConfig
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * Адаптер списка из делегатов, который сравнивает списки в фоне ([config]); [listener] узнаёт о показанном списке.
 */
class DelegatedListAdapter<T>(
    config: AsyncDifferConfig<T>,
    manager: AdapterDelegatesManager<List<T>>,
    items: List<T>?
) : AsyncListDifferDelegationAdapter<T>(config, manager) {

    var listener: ((List<T>) -> Unit)? = null

    init {
        items?.let(::submitList)
    }

    fun submitList(list: List<T>) {
        // The callback runs after the diff is applied, so the listener gets the list actually
        // shown, not the one submitted.
        differ.submitList(list) { listener?.invoke(this.items) }
    }
}
