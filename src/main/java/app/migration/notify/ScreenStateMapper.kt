package app.migration.notify

import io.reactivex.Observable
import io.reactivex.functions.Function

/** При полных данных сразу отдаёт true, иначе — непустоту введённого текста. */
class ScreenStateMapper(
        private val viewModel: NotifyMigrationViewModel
) : Function<ScreenState, Observable<Boolean>> {
    override fun apply(state: ScreenState): Observable<Boolean> {
        // switchMap drops the old text stream on each new state; the full-data branch emits once.
        return when (state) {
            is AllDataState -> Observable.just(true)
            else -> viewModel.textSubject.map(NotBlankPredicate)
        }
    }
}
