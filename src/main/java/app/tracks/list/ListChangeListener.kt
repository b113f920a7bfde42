/*
 * Listens to an AsyncListDiffer. Each time a new list is committed, it calls
 * ListFragment.moveToSavedPosition for the held fragment, so any change to the list re-applies
 * that fragment's saved position.
 */
package app.tracks.list

import androidx.recyclerview.widget.AsyncListDiffer
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.view.ListFragment

class ListChangeListener(
    private val fragment: ListFragment<*>,
    builder: DelegationAdapterBuilder<BaseListItem>
) : AsyncListDiffer.ListListener<BaseListItem> {

    override fun onCurrentListChanged(oldItems: List<BaseListItem>, newItems: List<BaseListItem>) {
        ListFragment.moveToSavedPosition(fragment)
    }
}
