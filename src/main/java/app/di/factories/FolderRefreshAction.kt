/*
 * Refreshes the fragment's view model when invoked, after casting it to FolderViewModel.
 */
package app.di.factories

import ru.telvolin.twomem.features.files.folder.FolderFragment

class FolderRefreshAction(private val owner: FolderFragment) : () -> Unit {
    override fun invoke() = (owner.viewModel as FolderViewModel).refresh()
}
