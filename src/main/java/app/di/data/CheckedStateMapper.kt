/*
 * Picks which checked-state view id, if any, to expose for the owner's current album, returning an
 * Observable of Optional ids rather than a plain value.
 */
package app.di.data

import app.di.providers.Optional
import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

class CheckedStateMapper(
    private val owner: MediaAddViewModel
) : Function<Optional<Any?>, Observable<*>> {

    override fun apply(optional: Optional<Any?>) =
        (optional.value as PhoneAlbum?).let { album ->
            when (album) {
                // With no album, tracks the owner's checked count live: any count above zero maps
                // to R.id.unchecked, zero to empty, and repeated results are dropped.
                null -> this.owner.checkedCount.map(PositiveCountMapper).distinctUntilChanged()
                    .map(CheckedIdMapper)
                else -> when {
                    // Branches are tried in order, so an album with 3 checked items yields
                    // R.id.unchecked even when a cloud album is set.
                    album.checkedItems > 0 ->
                        Observable.just<Optional<Int?>?>(Optional.ofNullable(R.id.unchecked))
                    this.owner.cloudTracker.isAlbumCloud != null ->
                        Observable.just<Optional<Int?>?>(Optional.ofNullable(null))
                    album.items.any { this.owner.isSelectable(it) } ->
                        Observable.just<Optional<Int?>?>(Optional.ofNullable(R.id.checkedAll))
                    else -> Observable.just<Optional<Int?>?>(Optional.ofNullable(null))
                }
            }
        }
}
