/*
 * Decrements the count of the row getFileByName returns for folderId and saves it, passes the
 * negated findFile size to updateSize, then deletes folderId.
 */
package app.files.data

import kotlin.math.max

class DeleteFileTask(
    private val repository: FileRepository,
    private val folderId: String
) : () -> Unit {

    override fun invoke() {
        repository.fileDao.getFileByName(folderId)?.let { folder ->
            folder.count = max((folder.count ?: 0) - 1, 0)
            repository.putItems(listOf(folder))
            repository.fileDao.findFile(folderId)?.size?.let { folderSize ->
                repository.fileDao.updateSize(folder.id, -folderSize)
            }
        }

        repository.fileDao.deleteFiles(listOf(folderId))
    }
}
