package app.di.services

class SelectionToggleAction(
    private val owner: ListPresenter,
    private val item: MediaSectionItem,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        owner.mediaSelectionUseCase.mediaSectionSelectionUseCase.changeSelection(item = item, position = position)
    }
}
