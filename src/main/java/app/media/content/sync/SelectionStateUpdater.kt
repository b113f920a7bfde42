/*
 * On each signal, rebuilds the toolbar menu for the current selection and routes its clicks
 * through a handler that carries the same flag.
 */
package app.media.content.sync

import app.media.content.sync.TrackMediaItemViewModel
import io.reactivex.functions.Consumer

class SelectionStateUpdater(val owner: TrackMediaItemViewModel.Listener) : Consumer<Unit> {
    override fun accept(t: Unit) {
        val items = owner.outer.selectionUseCase.items()
        // An empty selection gives false; all() alone would return true for it.
        val flag = items.isNotEmpty() && items.all { it.isDownloaded(owner.outer.offlineFiles()) }
        owner.outer.subscribeToMenu(owner.outer.toolbarMenu(flag), MenuItemSelectHandler(this, flag))
    }
}
