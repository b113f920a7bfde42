package profile

import android.os.Bundle
import app.ui.base.BaseFragment2
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.telvolin.twomem.R

/** Профиль: имя и аватар пользователя с сервера, их изменение, предложение премиума и выход. */
class ProfileViewModel(val repository: ProfileRepository, val premiumOffer: PremiumOffer) : BaseFragment2() {

    /**
     * Messages from showError. Every repository failure, load failures included, becomes the same
     * not-saved text.
     */
    private val errors = PublishSubject.create<String>()

    /** Идёт запрос к серверу */
    val loading: Observable<Boolean> = repository.loading.hide()

    /** Сообщения пользователю */
    val messages: Observable<String> = Observable.merge(errors,
        repository.failures.map { getFormattedString(R.string.profile_not_saved) })

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Reloads on every onCreate.
        repository.load()
    }

    fun onNameChanged(name: String?) {
        // Only stored here. It reaches the server on the next setChanged(true).
        repository.name = name
    }

    fun showError(message: String) = errors.onNext(message)

    override fun onCleared() {
        // Running requests are cancelled before the base cleanup.
        repository.clear()
        super.onCleared()
    }
}
