package app.di.services

class SectionsRefreshHandler(
    private val handler: SearchQueryHandler,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        val presenter = handler.fragment.presenter
        // Everything already selected: clear the selection, otherwise select all items
        if (presenter.listState.totalCount() == presenter.selection.selectionCount())
            presenter.selection.onDeselectAll()
        else {
            val selection = presenter.selection
            val items = presenter.listState.items()
            val sections = presenter.listState.sections.values
            val sectionCounts = selection.sectionCounts!!
            for (section in sections) {
                sectionCounts.sizes[section] = section.items.size
            }
            selection.setItems(items)
        }
    }
}
