/*
 * On a click, passes only the clicked position to the fragment view model's
 * contentTracker.obtainPosition. The items list is not passed on.
 */
package app.tracks.list

import app.ui.decoration.BaseListItem
import app.ui.decoration.ItemClickListener
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment

class TrackItemClickListener(
    private val owner: TrackContentFragment<*>
) : ItemClickListener<BaseListItem> {
    override fun onItemsClick(items: List<BaseListItem>, position: Int) {
        owner.viewModel.contentTracker.obtainPosition(position)
    }
}
