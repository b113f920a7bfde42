/*
 * Toggles the selection of a section through the view model's section selection use case.
 */
package app.di.services

import ru.telvolin.twomem.features.media.item.gallery.GalleryViewModel

class SelectionToggleAction(
    private val owner: GalleryViewModel,
    private val item: MediaSectionItem,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        // This uses the position captured when the action was built and does not look it up again.
        owner.selectionUseCase.mediaSectionSelectionUseCase.changeSelection(item = item, position = position)
    }
}
