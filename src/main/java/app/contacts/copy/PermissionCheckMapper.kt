/*
 * When permission is granted, switches to the view model's content pages mapped by
 * ContentPagesMapper; otherwise emits a single false.
 */
package app.contacts.copy

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class PermissionCheckMapper(val presenter: ContactsCopyViewModel) : Function<Boolean, ObservableSource<Boolean>> {
    override fun apply(granted: Boolean): ObservableSource<Boolean> = if (granted) {
        presenter.contentPages.map(ContentPagesMapper)
    } else {
        Observable.just(false)
    }
}
