/*
 * Routes list item clicks to the folder fragment's view model, casting the untyped target to
 * FolderFragment and each item to FilePreview, so other types throw ClassCastException.
 */
package ru.telvolin.twomem.features.files.folder

import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import app.ui.decoration.BaseListItem
import ru.telvolin.twomem.common.extensions.vibrate

// mode 0 handles a click on a file, mode 1 a long click
class FileActionHandler(private val mode: Int, private val target: Any) :
    (BaseListItem, Int) -> Unit {

    override fun invoke(item: BaseListItem, position: Int) {
        when (mode) {
            0 -> (target as FolderFragment).viewModel.onFileClick(item as FilePreview, position)
            1 -> {
                val folderFragment = target as FolderFragment
                // Vibrates only when a long click would start selection mode, and skips this if
                // the fragment has no context.
                if (!folderFragment.viewModel.isInSelectionMode()) {
                    val context = folderFragment.context
                    if (context != null) {
                        context.vibrate()
                    }
                }
                // Pull-to-refresh is disabled before the view model handles the long click.
                folderFragment.requireView().findViewById<CustomRefreshLayout>(R.id.refresh).setEnabled(false)
                folderFragment.viewModel.onFileLongClick(item as FilePreview, position)
            }
            else -> throw KotlinNullPointerException()
        }
    }
}
