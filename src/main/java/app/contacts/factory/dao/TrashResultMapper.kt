/*
 * Turns a trash response into a Completable: success completes, and anything else errors with a
 * plain Throwable carrying a fixed message, so failures reach the subscriber's error path.
 */
package app.contacts.factory.dao

import app.storage.response.TrashResponse
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object TrashResultMapper : Function<TrashResponse, CompletableSource> {

    override fun apply(trashResponse: TrashResponse): CompletableSource {
        return if (trashResponse.isSuccess) Completable.complete()
        else Completable.error(Throwable( "trash contacts uncompleted"))
    }

}
