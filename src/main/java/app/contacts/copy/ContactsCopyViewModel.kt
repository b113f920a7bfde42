package app.contacts.copy

import android.os.Bundle
import app.contacts.copy2.ContactCopy
import app.contacts.factory.dao.ClearRawContactsRunnable
import app.contacts.factory.dao.ContactsRepository
import app.contacts.sync.ContactsBackupUploader
import app.contacts.sync.ContactsCopyManager
import app.contacts.sync.ContactsRestoreTask
import app.content.progress.ContentProgressState
import app.content.progress.EmptyStateModel
import app.di.providers.Optional
import app.migration.notify.NotifyMigrationClickListener
import app.migration.ui.MigrationClickListener
import app.migration.ui.MigrationInfoListItem
import app.paging.ContentTracker
import app.ui.base.TrackContentViewModel
import app.ui.callback.MenuItem2
import app.ui.items.SelectableItem
import app.ui.decoration.BaseListItem
import app.upload.Uploader
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.terrakok.cicerone.Screen
import restore.contacts.list.items.AddContactCopyListItem
import restore.contacts.list.items.ContactsCopyListItem

/**
 * Модель экрана резервных копий контактов: список контактов выбранной копии и история её изменений.
 */
class ContactsCopyViewModel(
    val contactsTracker: ContactsCopyPresenter,
    val storyTracker: ContactsStoryTracker,
    private val notifyMigrationClickListener: NotifyMigrationClickListener,
    val uploader: Uploader,
    val contactsRepository: ContactsRepository,
    private val contactsCopyManager: ContactsCopyManager,
    private val copyContactsDependencies: CopyContactsDependencies
) : TrackContentViewModel<BaseListItem>(), MigrationClickListener {

    val copiesSubject: BehaviorSubject<List<ContactCopy>> = BehaviorSubject.create()

    /**
     * Starts empty, so the title mapper can emit before any copy is chosen.
     */
    val selectedCopySubject: BehaviorSubject<Optional<ContactCopy>> = BehaviorSubject.createDefault(Optional())

    /** Панель приложения заблокирована, пока контакты восстанавливаются на устройство. */
    val appBarLocked: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** 0 - показаны контакты копии, 1 - история изменений. */
    private val whatShowInCopySubject = BehaviorSubject.createDefault(0)

    var whatShowInCopy: Int
        get() = whatShowInCopySubject.value ?: 0
        set(value) = whatShowInCopySubject.onNext(value)

    /**
     * Any value other than 0 counts as history.
     */
    var isContacts: Boolean
        get() = whatShowInCopy == 0
        set(value) {
            whatShowInCopy = if (value) 0 else 1
        }

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // The permission and alert actions are bound to this view model when it is created.
        contactsTracker.autoLoadSwitchUseCase.permissionRequest = ShowPermissionAction(this)
        notifyMigrationClickListener.alertPublisher = ShowAlertReference(this)
        // Each new list of copies for this device id re-checks the selection.
        addDisposable(
            contactsRepository.observeCopies(resourcesProvider.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { copies -> onCopiesLoaded(copies) }, Consumer { onError(it) })
        )
    }

    override val contentTracker: ContentTracker<BaseListItem>
        get() = contactsTracker

    override fun emptyState(): ContentProgressState = EmptyStateModel(
        getFormattedString(R.string.contacts_empty_title),
        getFormattedString(R.string.contacts_empty_message),
        R.drawable.ic_pic_contacts,
        EmptyStateModel.Action(getFormattedString(R.string.contacts_create_copy), { obtainPermissionForUpload() })
    )

    fun isContactsShowed(): Observable<Boolean> = whatShowInCopySubject.map { it == 0 }.distinctUntilChanged()

    fun getSelectedCopy(): ContactCopy? = selectedCopySubject.value?.value

    // A removed selected copy is replaced by the first one, this device's copy goes first
    private fun onCopiesLoaded(copies: List<ContactCopy>) {
        // Copies are published before the selection, so the title mapper sees the current list.
        copiesSubject.onNext(copies)
        val selected = getSelectedCopy()
        // The current selection is kept while it is still in the list; an empty list selects
        // nothing.
        val copy = copies.firstOrNull { it.phoneId == selected?.phoneId } ?: copies.firstOrNull()
        // The trackers are reset only when the chosen copy differs from the current one.
        if (copy != selected) selectCopy(copy)
    }

    private fun selectCopy(copy: ContactCopy?) {
        selectedCopySubject.onNext(Optional(copy))
        // The list and the history both get the new id and are invalidated, so they reload
        // together.
        contactsTracker.copyId = copy?.phoneId
        contactsTracker.invalidate()
        storyTracker.copyId = copy?.phoneId
        storyTracker.invalidate()
    }

    /** Выбор копии в списке копий. */
    fun update(phoneId: String) {
        // An unknown phoneId is ignored.
        selectCopy(copiesSubject.value?.firstOrNull { it.phoneId == phoneId } ?: return)
    }

    /** Список копий и пункт создания копии для выбора в нижней панели. */
    fun showCopiesDialog() {
        val selected = getSelectedCopy()
        val items = ArrayList<BaseListItem>()
        // The current copy is marked by matching phoneId.
        copiesSubject.value.orEmpty().mapTo(items) { copy ->
            ContactsCopyListItem(copy.phoneId, copy.deviceName, copy.updated, copy.contactsCount, copy.phoneId == selected?.phoneId)
        }
        // The create-copy item is always last, even when there are no copies.
        items.add(AddContactCopyListItem(getFormattedString(R.string.contacts_create_copy)))
        publishEvent("showCopies", items)
    }

    fun onItemClick(screen: Screen) = navigateTo(screen)

    fun searchClicked() {
        isContacts = true
    }

    fun updateExpansionStatus(itemId: String, isExpanded: Boolean) {
        // Expansion state is kept in the tracker, so it survives reloads of the history.
        if (isExpanded) storyTracker.expandedItems.add(itemId) else storyTracker.expandedItems.remove(itemId)
    }

    /** Резервная копия контактов этого устройства. */
    fun obtainPermissionForUpload() {
        // The backup starts only after read permission is granted.
        requestReadContactsPermission { ContactsBackupUploader(contactsRepository, resourcesProvider, uploader).upload() }
    }

    fun requestPermission(onCancel: () -> Unit, onGranted: (Boolean) -> Unit) {
        requestReadContactsPermission(onCancel, onGranted)
    }

    fun showMenu(copy: ContactCopy) {
        showMenu(
            arrayListOf<SelectableItem>(
                MenuItem2(id = R.id.download, iconRes = R.drawable.ic_download, title = getFormattedString(R.string.contacts_download))
            ),
            copy.deviceName
        ) { onDownloadContactsClick() }
    }

    /** Восстановить контакты выбранной копии на устройство: добавить к имеющимся или заменить их. */
    fun restoreVersion() = onDownloadContactsClick()

    fun onDownloadContactsClick() {
        // Without a selected copy nothing happens. The copy is taken before the permission dialog,
        // so changing the selection later doesn't affect this restore.
        val copy = getSelectedCopy() ?: return
        requestWriteAndReadContacts {
            showAlert(
                AlertParams(
                    titleRes = R.string.add_or_replace_contacts,
                    positiveTextRes = R.string.common_add,
                    neutralTextRes = R.string.common_replace,
                    cancelTextRes = R.string.common_cancel,
                    onPositive = { downloadCopy(Completable.complete(), copy.phoneId) },
                    onNeutral = { downloadCopy(Completable.fromAction(ClearRawContactsRunnable(contactsRepository)), copy.phoneId) }
                )
            )
        }
    }

    private fun downloadCopy(clear: Completable, phoneId: String) {
        // The app bar is locked before work starts, so copies can't be switched during the
        // restore. doFinally unlocks it on success or error.
        appBarLocked.onNext(true)
        addDisposable(
            clear.andThen(Completable.fromCallable(ContactsRestoreTask(contactsCopyManager, phoneId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { appBarLocked.onNext(false) }
                .subscribe(ShowDownloadSuccessAction(this), DownloadErrorConsumer<Unit>(this))
        )
    }

    /** Восстановить все контакты, удалённые в одной версии истории. */
    fun restoreVersion(versionId: String) {
        // The copy's phoneId is taken before the permission request.
        val phoneId = getSelectedCopy()?.phoneId ?: return
        requestWriteAndReadContacts {
            addDisposable(
                copyContactsDependencies.contactHistoryRepository.contactsApi.getContactVersion(versionId)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess(ContactVersionLoadConsumer<Unit>(copyContactsDependencies, phoneId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { storyTracker.invalidate() }, Consumer { onRestoreError(it) })
            )
        }
    }

    /** Восстановить один удалённый контакт из версии истории. */
    fun restoreHistory(historyId: String, versionId: String) {
        val phoneId = getSelectedCopy()?.phoneId ?: return
        // Declining the permission sends the same "restore_decline" event as a failed restore.
        requestWriteAndReadContacts(onCancelShowAppSettings = { sendEvent("restore_decline") }) {
            addDisposable(
                copyContactsDependencies.contactHistoryRepository.contactsApi.getContactHistoryItem(historyId)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess(DeleteContactsConsumer<Unit>(copyContactsDependencies, versionId, phoneId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { storyTracker.invalidate() }, Consumer { onRestoreError(it) })
            )
        }
    }

    private fun onRestoreError(error: Throwable) {
        // Every restore failure is reported with the decline event as well as an error message.
        sendEvent("restore_decline")
        showError(error, R.string.error_download_copy)
    }

    override fun onItemClick(item: MigrationInfoListItem) = notifyMigrationClickListener.onMigrationClick(item)

    override fun onCloseClick() = notifyMigrationClickListener.onCloseMigrationClick()
}
