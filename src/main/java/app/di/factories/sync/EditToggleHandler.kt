package app.di.factories.sync

import app.ui.base.ViewMode
import t0.a.z

/**
 * Calls [FolderEditor.saveFolder] on true, otherwise switches back to edit mode
 */
internal class EditToggleHandler(
    private val owner: FolderEditor,
    private val scope: z,
    private val folderId: String
) : ((Boolean) -> Unit) {
    /**
     * Scope and folder id are fixed at construction, so every true value saves the same folder.
     */
    override fun invoke(value: Boolean) {
        if (value) owner.saveFolder(
            scope = scope,
            folderId = folderId
        )
        else owner.toggleStateProcessor.onNext(ViewMode.EDIT)
    }
}
