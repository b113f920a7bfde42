package app.upload

import io.reactivex.functions.Function

internal object UploadInfoToListMapper : Function<UploadInfo, List<UploadOperation>> {

    override fun apply(it: UploadInfo): List<UploadOperation> {
        return it.toList()
    }

}
