/*
 * When run, deletes the operation held by an UploadResponseMapper from the upload DAO, passing it
 * as a one-item list.
 */
package app.upload

import io.reactivex.functions.Action

internal class DeleteOperationAction(val params: UploadResponseMapper) : Action {
    override fun run() {
        params.repository.serviceRepository.uploadDao.delete(listOf(params.operation))
    }
}
