package ru.telvolin.twomem.common.presentation.ui.adapters

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import app.ui.base.ItemDiffCallback
import app.ui.decoration.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Адаптер из делегатов, который сравнивает новый список с прежним в фоне и сообщает только об изменениях.
 */
@Suppress("UNCHECKED_CAST")
open class DiffDelegationAdapter<T>(
    delegatesManager: AdapterDelegatesManager<List<T>>,
    config: AsyncDifferConfig<T> = AsyncDifferConfig.Builder(ItemDiffCallback()).build() as AsyncDifferConfig<T>
) : DelegationAdapter<T>(delegatesManager) {

    var listListener: AsyncListDiffer.ListListener<T>? = null

    /**
     * The base adapter gets a list only when the differ commits it. super bypasses the override
     * below, which would submit it again.
     */
    private val differ = AsyncListDiffer(AdapterListUpdateCallback(this), config).apply {
        addListListener { previousList, currentList ->
            super.setItems(currentList)
            listListener?.onCurrentListChanged(previousList, currentList)
        }
    }

    /**
     * Diffing runs in the background, and items stays the old list until the differ commits.
     * Submitting the same list instance again is ignored.
     */
    override fun setItems(items: List<T>?) {
        differ.submitList(items)
    }
}
