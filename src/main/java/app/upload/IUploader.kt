package app.upload

import app.contacts.copy2.ContactCopy
import app.files.data.FileDto
import io.reactivex.Observable

/**
 * Upload queue for files and contacts, with a stream of its summary.
 */
interface IUploader {

    fun uploadInfo(): Observable<UploadInfo>

    fun restartUpload()

    fun uploadFiles(files: List<FileDto>)

    fun uploadContacts(contactCopy: ContactCopy, uploadType: String)

    fun cancelUpload()
}
