/*
 * Builds UploadOperation records from three sources: a displayed preview, a device file or a
 * contact copy. Each builder sets only the fields it knows and leaves the rest to
 * UploadOperation's defaults.
 */
package app.service.wrapper

import app.contacts.copy2.ContactCopy
import app.di.providers.ResourcesProvider
import app.files.data.FileDto
import app.upload.UploadOperation
import app.upload.list.UploadPreview

class UploadItemMapper(private val res: ResourcesProvider) {

    internal fun map(preview: UploadPreview): UploadOperation {
        // fileName is a CharSequence and is flattened to a String here. Status, upload id and
        // upload type are not passed from the preview.
        return UploadOperation(
            itemId = preview.itemId,
            size = preview.size,
            uploadedSize = preview.uploaded,
            name = preview.fileName.toString(),
            contentType = preview.contentType,
            folderId = preview.folderId,
            preview = preview.preview
        )
    }

    /** Файл с устройства в папку облака; операция опознаётся по uri файла */
    fun fromFile(file: FileDto, uploadType: String): UploadOperation {
        // The file's download uri serves as both item id and preview, so the same file always
        // yields the same item id.
        return UploadOperation(
            itemId = file.download.toString(),
            size = file.size,
            name = file.fileName,
            contentType = file.contentType,
            folderId = file.folderId,
            uploadType = uploadType,
            preview = file.download
        )
    }

    /** Копия контактов устройства */
    fun fromContact(contactCopy: ContactCopy, uploadType: String): UploadOperation {
        // Size is fixed at 0 and no folder is set. contentType "contact" is what
        // UploadSectionsMapper uses to place the record in the contacts section.
        return UploadOperation(
            itemId = contactCopy.phoneId,
            size = 0L,
            name = contactCopy.deviceName,
            contentType = "contact",
            uploadType = uploadType,
            preview = null
        )
    }

}
