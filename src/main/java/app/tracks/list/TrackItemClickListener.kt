package app.tracks.list

import app.ui.base.TrackContentViewModel
import app.ui.decoration.BaseListItem
import app.ui.decoration.ItemClickListener

class TrackItemClickListener(
    private val owner: TrackViewModelHost<*>
) : ItemClickListener<BaseListItem> {
    override fun onItemsClick(items: List<BaseListItem>, position: Int) {
        (owner.viewModel as TrackContentViewModel).contentTracker.trackClick(position)
    }
}
