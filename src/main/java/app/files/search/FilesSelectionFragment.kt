/*
 * Sets up a single-select list of file search results with no title, analytics tag "none" and an
 * empty state without texts. Its move action collects the names and folder ids of the selected
 * items and opens the move dialog; any other action id goes to the base class.
 */
package app.files.search

import android.os.Bundle
import app.content.progress.EmptyStateModel
import app.di.factories.BaseListItem
import app.files.BaseViewModel
import app.ui.base.ItemDiffCallback
import app.ui.selection.SelectableItem
import o0.r.f.c
import ru.telvolin.twomem.R

class FilesSelectionFragment(
    override val contentTracker: PageTracker
) : BaseViewModel<FileSearchItem>() {

    override val analyticsTag = "none"
    override val title = null
    override val isMultiSelect = false
    override fun createEmptyState() = EmptyStateModel(null, null, 0)

    override fun createFilter() = c.a<BaseListItem>(ItemDiffCallback()).a()
    override fun createItems() = arrayListOf<SelectableItem>()

    override fun onActionSelected(id: Int) {
        when(id) {
            R.id.move -> {
                val names = mutableListOf<String>()
                // A set, so several items from one folder add that folder only once.
                val parents = mutableSetOf<String>()
                for (item in selectionTracker.getSelectedItems()) {
                    names.add(item.name)
                    parents.add(item.folderId)
                }

                // A parent is passed only when every selected item shares one folder; mixed
                // folders or no selection give null. For example, items in folders A, A and B give
                // null.
                val parent = parents.singleOrNull()
                openMoveDialog(parent, names)
            }
            else -> super.onActionSelected(id)
        }
    }

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        appViewModel.navigateTo("/files/search", isStartForResult)
    }

    fun createSelectedTitle() = changes.b(SelectedCountMapper(this))
        .b(getFormattedString(R.string.selected, selectionTracker.getCheckedCount()))
}
