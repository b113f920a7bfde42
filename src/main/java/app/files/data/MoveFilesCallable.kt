/*
 * Builds a move request from the local rows for the given ids, pairing each id with its type,
 * sends it for the target folder, and on success lets MoveResponseHandler update local data.
 */
package app.files.data

import app.files.selection.FileItem
import io.reactivex.Single
import ru.telvolin.api.entities.requests.MoveFilesRequest
import ru.telvolin.api.entities.response.MoveFileResponse
import java.util.concurrent.Callable

class MoveFilesCallable(val cache: FileRepository, private val items: List<String>, val targetId: String) : Callable<Single<List<MoveFileResponse>>> {

    override fun call(): Single<List<MoveFileResponse>> {
        val list = cache.fileDao.loadFileDtos(items)
        val fileApi = cache.fileApi
        val request = MoveFilesRequest(list.map { MoveFilesRequest.MoveItemDto(it.id, it.type) }, targetId)
        return fileApi.moveFiles(request)
            .doOnSuccess(MoveResponseHandler(this, list))
    }
}
