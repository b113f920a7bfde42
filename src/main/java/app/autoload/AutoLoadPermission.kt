package app.autoload

import app.di.providers.Optional
import app.di.providers.ResourcesProvider
import app.ui.items.SwitchItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R

/**
 * Переключатель автозагрузки над списком экрана: включение спрашивает разрешение,
 * положение переключателя следует за ответом.
 */
abstract class AutoLoadPermission {

    /**
     * Has no initial value; observeAutoLoad seeds each subscription from isEnabled().
     */
    private val checked = BehaviorSubject.create<Boolean>()

    /** Запрос разрешения; [onGranted] получает ответ */
    abstract fun requestPermission(onGranted: (Boolean) -> Unit)

    /** Автозагрузка уже включена */
    abstract fun isEnabled(): Boolean

    abstract fun provideResources(): ResourcesProvider

    /** Переключатель автозагрузки в текущем положении */
    fun observeAutoLoad(): Observable<Optional<SwitchItem>> =
        checked.startWith(Observable.fromCallable { isEnabled() })
            .distinctUntilChanged()
            .map { Optional.of(SwitchItem(provideResources().getString(R.string.contacts_autoload_switch), it)) }

    /** Переключатель переведён в положение [isChecked] */
    open fun trackSwitch(isChecked: Boolean) {
        if (isChecked) {
            // The switch stays on only if permission is granted; a refusal emits false and turns
            // it back off.
            requestPermission { granted -> checked.onNext(granted) }
        } else {
            // Turning autoload off needs no permission.
            checked.onNext(false)
        }
    }
}
