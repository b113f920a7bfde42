package app.service.wrapper

import app.di.providers.ResourcesProvider
import app.upload.UploadOperation
import app.upload.list.UploadPreview

internal class UploadItemMapper(private val res: ResourcesProvider) {

    fun map(preview: UploadPreview): UploadOperation {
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

}
