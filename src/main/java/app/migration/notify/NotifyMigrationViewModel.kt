package app.migration.notify

import android.os.Bundle
import app.migration.ui.MigrationInfoListItem
import app.ui.base.BaseFragment2
import io.reactivex.subjects.BehaviorSubject

/** Вью-модель экрана. */
class NotifyMigrationViewModel : BaseFragment2() {
    /** Текущее состояние экрана. */
    internal val stateSubject: BehaviorSubject<ScreenState> = BehaviorSubject.create<ScreenState>()

    /** Текущий введённый текст. */
    internal val textSubject: BehaviorSubject<CharSequence> = BehaviorSubject.createDefault<CharSequence>("")

    /** Информация о миграции из аргументов экрана. */
    internal lateinit var migrationInfo: MigrationInfoListItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        migrationInfo = savedInstanceState?.getParcelable("Extras key - data") ?: throw NullPointerException()
        stateSubject.onNext(AllDataState)
    }
}
