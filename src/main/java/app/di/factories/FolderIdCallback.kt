/*
 * Opens the add-folder screen for a folder id and hands its result to FolderSyncCallback, with
 * this callback as owner.
 */
package app.di.factories

import app.di.factories.sync.AddFolderScreen

class FolderIdCallback(val owner: FolderViewModel) : (String) -> Unit {
    override fun invoke(folderId: String) {
        owner.startForResult(AddFolderScreen(folderId), FolderSyncCallback(this))
    }
}
