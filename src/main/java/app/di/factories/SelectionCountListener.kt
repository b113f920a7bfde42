package app.di.factories

import ru.telvolin.twomem.features.files.folder.FilePreview

/**
 * Selects all file previews, or clears the selection
 * when all of them are already selected
 */
internal class SelectionCountListener(private val owner: FolderSelectionObserver) :
    (Int) -> Unit {

    override fun invoke(value: Int) {
        with(owner.fragment.viewModel) {
            // Only FilePreview rows are counted; a null item list counts as empty.
            val items = owner.fragment.adapter.items?.filterIsInstance(FilePreview::class.java) ?: emptyList()
            // With no previews and nothing checked, 0 equals 0 and the deselect branch runs.
            if (items.size == selectionTracker.checkedCount())
                selectionTracker.onDeselectAll()
            else selectionTracker.onSelectAll(items)
        }
    }
}
