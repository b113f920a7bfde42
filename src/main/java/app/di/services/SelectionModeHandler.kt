package app.di.services

import io.reactivex.Observable
import io.reactivex.functions.Function

class SelectionModeHandler(
    val presenter: Screen,
) : Function<Boolean, Observable<Unit>> {

    override fun apply(it: Boolean): Observable<Unit> {
        return if (it) presenter.selectionActions.map(NullCheckMapper)
                .startWith(Unit)
                .doOnNext(MenuStateConsumer(this))
        else {
            presenter.dispose()
            Observable.just(Unit)
        }
    }
}
