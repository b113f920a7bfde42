/*
 * Once everything is loaded, emits a single false; otherwise switches to the owner's album stream,
 * unwrapped from its Optional.
 */
package app.di.data

import io.reactivex.Observable
import io.reactivex.functions.Function

class ConditionalLoadMapper(
    private val owner: MediaAddViewModel
) : Function<Boolean, Observable<*>> {

    override fun apply(allLoaded: Boolean) =
        when (allLoaded) {
            true -> Observable.just(false)
            else -> this.owner.album.map(OptionalUnwrapper)
        }
}
