package app.migration.notify

import android.app.Activity
import android.os.Bundle
import app.migration.ui.MigrationInfoListItem
import app.ui.base.BaseFragment2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Вью-модель экрана. */
class NotifyMigrationViewModel : BaseFragment2() {
    /** Текущее состояние экрана. */
    internal val stateSubject: BehaviorSubject<ScreenState> = BehaviorSubject.create<ScreenState>()

    /** Текущий введённый текст. */
    internal val textSubject: BehaviorSubject<CharSequence> = BehaviorSubject.createDefault<CharSequence>("")

    /** Информация о миграции из аргументов экрана. */
    internal lateinit var migrationInfo: MigrationInfoListItem

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)

        // Missing arguments or item fail fast here rather than leaving the lateinit field unset.
        migrationInfo = arguments?.getParcelable("Extras key - data") ?: throw NullPointerException()
        // Starts in the full-data state, so the button is enabled at once.
        stateSubject.onNext(AllDataState)
    }

    internal fun screenState(): Observable<ScreenState> = stateSubject

    /** Кнопка "уведомить" доступна при полных данных или непустом комментарии. */
    internal fun notifyEnabled(): Observable<Boolean> = stateSubject.switchMap(ScreenStateMapper(this))

    internal fun onCommentChanged(text: CharSequence) = textSubject.onNext(text)

    /**
     * Cancelled result, so the click listener enqueues no work.
     */
    internal fun onClose() = onResult(Activity.RESULT_CANCELED)

    /** При частичных данных возвращает введённый комментарий, иначе - пустой результат. */
    internal fun onAccept() {
        val data = Bundle()
        if (stateSubject.value is PartDataState) {
            // textSubject starts as "", so this is never null, though it may be blank.
            data.putString("Extras key - data", textSubject.value?.toString())
        }
        onResult(Activity.RESULT_OK, data)
    }
}
