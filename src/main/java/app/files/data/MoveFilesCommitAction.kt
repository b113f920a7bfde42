/*
 * Applies per-folder move results inside one transaction: each pair's first value goes to
 * setStatus and its second to updateSize, then the moved content ids get the modified time under
 * the target folder.
 */
package app.files.data

import org.joda.time.DateTime
import ru.telvolin.api.entities.response.MoveFileResponse

class MoveFilesCommitAction(
    private val owner: MoveResponseHandler,
    private val sizes: Map<String, Pair<Int, Long>>,
    private val contentIds: List<MoveFileResponse>,
    private val modified: DateTime
) : () -> Unit {

    override fun invoke() {
        sizes.forEach { (k, v) ->
            owner.request.cache.fileDao.setStatus(k, v.first)
            owner.request.cache.fileDao.updateSize(k, v.second)
        }

        val request = owner.request
        val targetId = request.targetId
        val list = contentIds.map(MoveFileResponse::contentId)
        request.cache.fileDao.updateModified(targetId, list, modified)
    }
}
