package app.di.factories

/**
 * Selects all file previews, or clears the selection
 * when all of them are already selected
 */
internal class SelectionCountListener(private val owner: FolderSelectionObserver) :
    (Int) -> Unit {

    override fun invoke(value: Int) {
        with(owner.owner.getBaseViewModel()) {
            val items = listState.items?.filterIsInstance(FilePreview::class.java) ?: emptyList()
            if (items.size == getSelectionTracker().getCheckedCount())
                getSelectionTracker().clearSelection()
            else getSelectionTracker().setItems(items)
        }
    }
}
