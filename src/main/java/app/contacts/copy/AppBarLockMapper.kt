package app.contacts.copy

import app.contacts.copy2.ContactCopy
import app.navigation.NavigationInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

/**
 * Заголовок панели приложения - имя выбранной копии; пока панель не заблокирована, нажатие на него открывает список копий.
 */
class AppBarLockMapper(private val viewModel: ContactsCopyViewModel) : Function<Boolean, ObservableSource<NavigationInfo>> {

    /**
     * Copies start as an empty list, so combineLatest emits a title before they load. The arrow
     * and the click appear only when unlocked and at least one copy exists.
     */
    override fun apply(locked: Boolean): ObservableSource<NavigationInfo> =
        Observable.combineLatest(viewModel.selectedCopySubject, viewModel.copiesSubject.startWith(emptyList<ContactCopy>()),
            BiFunction { selected, copies ->
                NavigationInfo(
                    title = selected.value?.deviceName ?: viewModel.getFormattedString(R.string.title_contacts),
                    titleIcon = if (!locked && copies.isNotEmpty()) R.drawable.ic_arrow_drop_down else null,
                    onTitleClickListener = if (!locked && copies.isNotEmpty()) ShowCopiesDialogReference(viewModel) else null
                )
            })
}
