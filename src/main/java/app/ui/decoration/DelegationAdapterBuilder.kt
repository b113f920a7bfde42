package app.ui.decoration

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvolin.twomem.common.presentation.ui.adapters.DelegationAdapter
import ru.telvolin.twomem.common.presentation.ui.adapters.DiffDelegationAdapter

/**
 * Собирает адаптер списка из делегатов. С [asyncConfig] адаптер сравнивает списки в фоне
 * и сообщает [listListener] о каждом применённом списке.
 */
class DelegationAdapterBuilder<T> {

    private val delegatesManager = AdapterDelegatesManager<List<T>>()

    var asyncConfig: AsyncDifferConfig<T>? = null

    var listListener: AsyncListDiffer.ListListener<T>? = null

    var clickListener: ItemClickListener<T>? = null

    fun add(delegate: AdapterDelegate<List<T>>): DelegationAdapterBuilder<T> {
        delegatesManager.addDelegate(delegate)
        return this
    }

    /**
     * Every build creates a new adapter that gets the same delegatesManager instance.
     */
    fun build(): ListDelegationAdapter<List<T>> {
        // Copied to a local so the smart cast holds even if asyncConfig changes.
        val config = asyncConfig
        val adapter = if (config != null) {
            // listListener is used only by the async adapter and ignored otherwise.
            DiffDelegationAdapter(delegatesManager, config).also { it.listListener = listListener }
        } else {
            DelegationAdapter(delegatesManager)
        }
        // Set on either kind of adapter, even when it is null.
        adapter.clickListener = clickListener
        return adapter
    }
}
