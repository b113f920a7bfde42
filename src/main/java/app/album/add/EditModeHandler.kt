/*
 * Pushes ViewMode.EDIT into the presenter's results relay when invoked.
 */
package app.album.add

import app.ui.base.ViewMode

internal class EditModeHandler(val owner: AddAlbumPresenter) : () -> Unit {
    override fun invoke() {
        owner.resultsRelay.onNext(ViewMode.EDIT)
    }
}
