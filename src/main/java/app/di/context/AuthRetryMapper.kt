/*
 * Error fallback for a media item's download chain, used through onErrorResumeNext in
 * DownloadHandler.
 */
package app.di.context

import app.gallery.model.MediaItem2
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.HttpException
import ru.telvolin.twomem.features.auth.data.RefreshTokenFailedException
import java.net.HttpURLConnection

// Authorization failures are passed on; any other error marks the item as failed.
class AuthRetryMapper(private val item: MediaItem2) : Function<Throwable, Single<ItemDownloadStatus>> {
    /**
     * && binds tighter than ||, so the test is a 401 HttpException or any
     * RefreshTokenFailedException; an error Single stops the concatMapSingle flow, while a failed
     * status lets the next item run.
     */
    override fun apply(error: Throwable): Single<ItemDownloadStatus> = if (error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED || error is RefreshTokenFailedException) {
        Single.error(error)
    } else Single.just(ItemDownloadFailed(item))
}
