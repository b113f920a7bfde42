package app.files.data

import io.reactivex.Single
import java.util.concurrent.Callable

class FolderIdLoader(private val cache: FileRepository) : Callable<Single<String>> {

    override fun call(): Single<String> {
        val lastFile = cache.fileDao.getLastFile()
        return if (lastFile != null && lastFile.fileId != null) {
            Single.just(lastFile.fileId)
        } else {
            cache.loadFolderPage(offset = 0, limit = 500, accept = null).map(FolderPageToId)
        }
    }
}
