/*
 * Opens AddFolderScreen for the tracker's current name and routes its result to
 * ResultBundleHandler; does nothing when that name is null.
 */
package app.di.factories.files

import app.di.factories.sync.AddFolderScreen

class MoveHereAction(private val picker: FolderPicker) : () -> Unit {
    override fun invoke() {
        val folderId = picker.contentTracker.currentName
        if (folderId != null) {
            picker.startForResult(AddFolderScreen(folderId),
                ResultBundleHandler(picker))
        }
    }
}
