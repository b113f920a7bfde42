package app.upload

import java.net.HttpURLConnection
import retrofit2.HttpException
import ru.telvolin.twomem.features.auth.data.RefreshTokenFailedException
import t0.a.f0.n
import x0.b0

internal class UploadRetryMapper(
    private val repository: UploadRepository,
    private val uploadId: String,
    private val operation: UploadOperation,
    private val settings: b0
) : n<Throwable, t0.a.n<*>> {

    // Client errors other than 403 resume the existing upload, everything else is passed on as an error.
    override fun apply(throwable: Throwable): t0.a.n<*> {
        if (!(throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED || throwable is RefreshTokenFailedException)) {
            val isClientError = throwable is HttpException && throwable.code() in HttpURLConnection.HTTP_BAD_REQUEST until HttpURLConnection.HTTP_INTERNAL_ERROR

            if (isClientError && !(throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_FORBIDDEN)) {
                return repository.dataApi.getUpload(uploadId).c(UploadStateMapper(repository, uploadId, operation, settings))
            }
        }
        t0.a.g0.b.b.a(throwable, "exception is null")
        return t0.a.g0.e.c.h<Any>(throwable)
    }

}
