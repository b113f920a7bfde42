package app.di.factories.files

import app.di.factories.sync.AddFolderScreen

class MoveHereAction(private val picker: FolderPicker) : () -> Unit {
    override fun invoke() {
        val folderId = picker.contentTracker.folderId
        if (folderId != null) {
            picker.navigateScreen(AddFolderScreen(folderId = folderId),
                ResultBundleHandler(picker))
        }
    }
}
