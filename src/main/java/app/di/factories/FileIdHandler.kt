/*
 * Opens the add-media screen for an id and passes the screen's result to ExtrasResultHandler for
 * upload.
 */
package app.di.factories

import app.di.data.AddMediaScreen

class FileIdHandler(val owner: FolderViewModel) : (String) -> Unit {
    override fun invoke(id: String) {
        owner.startForResult(AddMediaScreen(id), ExtrasResultHandler(this, id))
    }
}
