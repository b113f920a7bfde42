/*
 * Maps an upload error either to a resumed upload or to a failed Maybe. A resume re-reads the
 * upload by its id and continues through UploadResponseMapper with the same operation and media
 * type.
 */
package app.upload

import java.net.HttpURLConnection
import retrofit2.HttpException
import ru.telvolin.twomem.features.auth.data.RefreshTokenFailedException
import io.reactivex.Maybe
import io.reactivex.functions.Function
import okhttp3.MediaType

internal class UploadRetryMapper(
    private val repository: UploadRepository,
    private val uploadId: String,
    private val operation: UploadOperation,
    private val settings: MediaType?
) : Function<Throwable, Maybe<*>> {

    // Client errors other than 403 resume the existing upload, everything else is passed on as an error.
    override fun apply(throwable: Throwable): Maybe<*> {
        // 401 responses and refresh-token failures go straight to the error, so authorization
        // handling receives them unchanged.
        if (!(throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED || throwable is RefreshTokenFailedException)) {
            // Covers 400 through 499, because until excludes 500. For example, 404 and 409
            // qualify, while 500 does not.
            val isClientError = throwable is HttpException && throwable.code() in HttpURLConnection.HTTP_BAD_REQUEST until HttpURLConnection.HTTP_INTERNAL_ERROR

            if (isClientError && !(throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_FORBIDDEN)) {
                return repository.dataApi.getUpload(uploadId).flatMapMaybe(UploadResponseMapper(repository, uploadId, operation, settings))
            }
        }
        // Also reached by 403, by 5xx codes and by any error that is not an HttpException.
        return Maybe.error<Any>(throwable)
    }

}
