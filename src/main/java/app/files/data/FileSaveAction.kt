/*
 * Stores the mapped row and sets the owner's folderName to status 1.
 */
package app.files.data

class FileSaveAction(private val owner: FolderCreatedMapper, private val file: FileRow) :
    () -> Unit {

    override fun invoke() {
        owner.cache.putItems(listOf(file))
        owner.cache.fileDao.setStatus(owner.folderName, 1)
    }
}
