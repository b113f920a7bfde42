package app.tracks.list

import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import o0.r.f.e.a
import ru.telvolin.twomem.common.presentation.view.ListFragment

class ListChangeListener(
    private val fragment: ListFragment,
    builder: DelegationAdapterBuilder
) : a<BaseListItem> {

    override fun a(oldItems: List<BaseListItem>, newItems: List<BaseListItem>) {
        ListFragment.restoreListState(fragment)
    }
}
