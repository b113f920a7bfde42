package app.di.factories

import app.di.factories.sync.AddFolderScreen

class FolderIdCallback(private val owner: FolderViewModel) : (String) -> Unit {
    override fun invoke(folderId: String) {
        owner.startForResult(AddFolderScreen(folderId), FolderSyncCallback(this))
    }
}
