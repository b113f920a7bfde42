package app.di.services

class SectionsRefreshHandler(
    private val handler: SearchQueryHandler,
) : (Int) -> Unit {

    /**
     * Click handler for the left menu item set by SearchQueryHandler; the Int argument is not
     * read.
     */
    override fun invoke(it: Int) {
        val presenter = handler.fragment.viewModel
        // Everything already selected: clear the selection, otherwise select all items
        if (presenter.itemsHandler.size == presenter.selectionUseCase.checkedCount())
            presenter.selectionUseCase.onDeselectAll()
        else {
            presenter.selectionUseCase.onSelectAll(presenter.itemsHandler.getItems())
        }
    }
}
