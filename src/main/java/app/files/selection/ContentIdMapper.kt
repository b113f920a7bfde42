/*
 * Maps each trash response to its content id for use in RxJava chains.
 */
package app.files.selection

import app.storage.response.TrashResponse
import io.reactivex.functions.Function

object ContentIdMapper : Function<TrashResponse, String> {
    override fun apply(response: TrashResponse) = response.contentId
}
