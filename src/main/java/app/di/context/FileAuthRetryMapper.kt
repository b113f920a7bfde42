/*
 * File counterpart of AuthRetryMapper, used in DownloadHandler's FilePreview branch.
 */
package app.di.context

import ru.telvolin.twomem.features.files.folder.FilePreview
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.HttpException
import ru.telvolin.twomem.features.auth.data.RefreshTokenFailedException
import java.net.HttpURLConnection

// Authorization failures are passed on; any other error marks the file as failed.
class FileAuthRetryMapper(private val file: FilePreview) : Function<Throwable, Single<ItemDownloadStatus>> {
    /**
     * The test means a 401 HttpException or any RefreshTokenFailedException; those end the batch's
     * flow, while other errors yield a failed status and let later files proceed.
     */
    override fun apply(error: Throwable): Single<ItemDownloadStatus> = if (error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED || error is RefreshTokenFailedException) {
        Single.error(error)
    } else Single.just(ItemDownloadFailed(file))
}
