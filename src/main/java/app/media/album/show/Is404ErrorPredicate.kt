/*
 * True only for an unhandled error state whose cause is an HTTP 404 response; any other state or
 * status code gives false.
 */
package app.media.album.show

import app.paging.ToggleState
import app.paging.UnhandledErrorState
import io.reactivex.functions.Predicate
import retrofit2.HttpException

object Is404ErrorPredicate : Predicate<ToggleState> {

    override fun test(state: ToggleState): Boolean =
        (state is UnhandledErrorState)
                && (state.throwable is HttpException)
                && state.throwable.code() == 404
}
