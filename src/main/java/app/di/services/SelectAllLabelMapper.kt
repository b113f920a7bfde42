package app.di.services

import io.reactivex.Observable
import io.reactivex.functions.Function

class SelectAllLabelMapper(
    val presenter: Screen,
) : Function<Boolean, Observable<String>> {

    override fun apply(it: Boolean): Observable<String> {
        return if (it) presenter.selection.selectAllSubject
            .startWith(false)
            .map(SelectActionLabelMapper(this))
        else Observable.just("")
    }
}
