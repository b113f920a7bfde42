/*
 * Casts each error to Throwable and hands it to the fragment view model's onError.
 */
package app.feature.user

import io.reactivex.functions.Consumer
import ru.telvolin.twomem.features.auth.AuthFragment

class ErrorObserver<T>(val fragment: AuthFragment) :
    Consumer<T> {

    override fun accept(throwable: T) {
        fragment.viewModel.onError(throwable as Throwable)
    }
}
