/*
 * Decides whether an upload error should continue downstream. It records the failure against the
 * operation and pushes every error to the uploader's error stream, but answers false for
 * authorization failures.
 */
package app.upload

import java.net.HttpURLConnection
import retrofit2.HttpException
import ru.telvolin.twomem.features.auth.data.RefreshTokenFailedException
import t0.a.f0.p

internal class FailureFilter(
    private val queue: Uploader,
    private val operation: UploadOperation
) : p<Throwable> {
    override fun a(e: Throwable): Boolean {
        b1.a.a.d.a(e)

        val isUnauthorized = e is HttpException && e.code() == HttpURLConnection.HTTP_UNAUTHORIZED

        // 401 responses and refresh-token failures leave the operation unmarked. Other HTTP errors
        // store their status code, for example 500.
        if (!isUnauthorized && e !is RefreshTokenFailedException) {
            if (e is HttpException) {
                queue.uploadRepository.markFailed(operation, e.code())
            } else {
                queue.uploadRepository.markFailed(operation)
            }
        }
        // Runs for every error, including 401, before the verdict is returned.
        queue.errorFlow.onNext(e)
        return !isUnauthorized && e !is RefreshTokenFailedException
    }
}
