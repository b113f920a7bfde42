package app.files.data

import ru.telvolin.api.entities.response.MoveFileResponse
import ru.telvolin.twomem.features.files.data.MoveFilesUseCase
import t0.a.f0.n

object MoveFailureMapper : n<List<MoveFileResponse>, Any> {
    override fun apply(response: List<MoveFileResponse>): Any {
        val failedIds = response.filterNot(MoveFileResponse::getStatus)
            .map(MoveFileResponse::getContentId)
        return if (failedIds.isEmpty()) t0.a.g0.e.a.d_2.c_3
        else t0.a.c.a(MoveFilesUseCase.FailMoveException(failedIds))
    }
}
