/*
 * Turns a batch move response into a Completable. It completes only when no entry has a false
 * status, and otherwise fails with FailMoveException listing the failed content ids.
 */
package app.files.data

import ru.telvolin.api.entities.response.MoveFileResponse
import ru.telvolin.twomem.features.files.data.MoveFilesUseCase
import io.reactivex.Completable
import io.reactivex.functions.Function

object MoveFailureMapper : Function<List<MoveFileResponse>, Completable> {
    override fun apply(response: List<MoveFileResponse>): Completable {
        val failedIds = response.filterNot(MoveFileResponse::status)
            .map(MoveFileResponse::contentId)
        // An empty response list has no failures and also completes.
        return if (failedIds.isEmpty()) Completable.complete()
        else Completable.error(MoveFilesUseCase.FailMoveException(failedIds))
    }
}
