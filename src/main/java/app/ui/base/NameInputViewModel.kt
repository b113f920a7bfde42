/*
 * Keeps name-entry state in behavior subjects and derives whether saving is allowed, reading
 * current values synchronously while observeCanSave re-evaluates the save rule whenever the name
 * or view mode emits.
 */
package app.ui.base

import android.text.Editable
import app.di.providers.Optional
import ru.telvolin.twomem.common.presentation.models.AlertParams
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

abstract class NameInputViewModel : BaseFragment2() {
    protected val nameSubject = BehaviorSubject.create<CharSequence>()
    protected val viewModeSubject = BehaviorSubject.createDefault(ViewMode.EDIT)
    protected val errorSubject = BehaviorSubject.create<Optional<CharSequence>>()
    internal var nameChanged = false

    abstract fun withName(pathName: String)

    val isProcessing
        get() = viewModeSubject.value == ViewMode.PROCESS

    val isCanSave
        get() = !isProcessing && isNameNotEmpty && !nameChanged

    protected open val isNameNotEmpty
        get() = !nameSubject.value.isNullOrBlank()

    abstract fun closeAlertParams(): AlertParams

    fun observeCanSave(): Observable<Boolean> = Observable.combineLatest(
        nameSubject,
        viewModeSubject,
        BiFunction { _, _: ViewMode -> isCanSave })
        .distinctUntilChanged()

    open fun onNameChanged(name: Editable?) {}
    open fun getName(): CharSequence? = nameSubject.value
}
