/*
 * Yields the id of the DAO's last file, or, when there is none, loads page 0 of 500 root items and
 * takes its folderId.
 */
package app.files.data

import io.reactivex.Single
import java.util.concurrent.Callable

class FolderIdLoader(private val cache: FileRepository) : Callable<Single<String>> {

    override fun call(): Single<String> {
        val lastFile = cache.fileDao.getLastFile()
        return if (lastFile != null) {
            Single.just(lastFile.id)
        } else {
            cache.loadFolderPage(page = 0, pageSize = 500, parentId = null).map(FolderPageToId)
        }
    }
}
