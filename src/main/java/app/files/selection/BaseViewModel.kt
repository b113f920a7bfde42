package app.files.selection

import android.app.Activity
import android.net.Uri
import app.di.factories.files.ChooseFolderScreen
import app.cache.factory.BaseSelectionUseCase
import app.di.context.IMediaDownloader
import app.di.factories.FolderSelectionTracker
import app.di.providers.ResourcesProvider
import app.ui.base.TrackContentViewModel
import app.ui.callback.MenuItem2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.telvolin.api.entities.requests.TrashRequest
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.features.files.folder.FilePreview

/**
 * Модель экрана с выбором файлов и папок: меню действий с выбранными ([SelectionActionsConsumer],
 * [MenuItemClickHandler]) - отправить, скачать, в корзину.
 */
abstract class BaseViewModel(
    val trashDependencies: TrashDependencies,
    val downloadHandler: IMediaDownloader<FilePreview>
) : TrackContentViewModel<FileItem>() {

    abstract val selectionUseCase: FolderSelectionTracker

    /**
     * Emits the cached Uris of a finished share. Only subscribers present at that moment receive
     * them.
     */
    private val shareEvents = PublishSubject.create<List<Uri>>()

    fun selection(): FolderSelectionTracker = selectionUseCase

    /**
     * Same object as resourcesProvider.
     */
    val alertFactory: ResourcesProvider get() = resourcesProvider

    /** Выход из режима выбора. */
    abstract fun clearSelection()

    /** Пункт меню выбора, который не обрабатывает само меню: «Переместить» - выбор папки для выбранных. */
    open fun onMenuItemClick(id: Int) {
        when (id) {
            R.id.move -> {
                // The parent is set only when every selected item that has a folderId shares the
                // same one. Two items from "A" give "A"; one from "A" and one from "B" give null.
                val items = selectionUseCase.getSelectedItems()
                openMoveDialog(items.mapNotNull { it.folderId }.toSet().singleOrNull(), items.map { it.id })
            }
        }
    }

    /** Выбор папки, в которую перемещаются [ids] из папки [parent]; после перемещения выбор снимается. */
    fun openMoveDialog(parent: String?, ids: List<String>) =
        startForResult(ChooseFolderScreen(parent, ArrayList(ids))) { resultCode, _ ->
            if (resultCode == Activity.RESULT_OK) clearSelection()
        }

    /** Меню выбора - в тулбаре выделения приложения. */
    fun showActionMenu(items: List<MenuItem2>, listener: (MenuItem2) -> Unit) = showToolbar(ArrayList(items), listener)

    /**
     * Converts the common dialog params into the app's alert. Both buttons report their choice
     * through onResult.
     */
    fun showAlert(params: common.ui.dialog.AlertParams) = showAlert(
        AlertParams(
            message = params.message,
            positiveText = params.positiveButtonText,
            cancelTextRes = params.negativeButtonText,
            onPositive = { params.onResult(true) },
            onNegative = { params.onResult(false) }
        )
    )

    /** Сообщение [messageRes] с [args] и повтором [action]; показывается вызовом результата. */
    fun showAlert(messageRes: Int, args: Array<out Any>, action: () -> Unit): (Any?) -> Unit = {
        hideAppProgress()
        showAlert(
            AlertParams(
                message = resourcesProvider.getFormattedString(messageRes, *args),
                positiveTextRes = R.string.common_retry,
                cancelTextRes = R.string.common_cancel,
                onPositive = { action() }
            )
        )
    }

    /** В корзину на сервере; строки перемещённых уходят из таблицы файлов, не перемещённые можно повторить. */
    fun trashItems(items: List<TrashRequest>) {
        showAppProgress()
        // Deleting rows for the trashed items runs before observeOn, so it stays off the main
        // thread. The selection is cleared only after success, and an error hides the progress.
        trashDependencies.trashRepository.toTrash(items)
            .map(TrashResultsMapper(trashDependencies))
            .doOnSuccess { (trashed, _) -> trashed.forEach { DeleteFileConsumer<String>(trashDependencies, it).accept(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { clearSelection() }
            .subscribe(TrashConsumer(this, items)) { hideAppProgress(); onError(it, R.string.error_action) }
            .add()
    }

    /** Выбранные файлы, скачанные в кэш, для отправки приложением устройства. */
    fun shareEvents(): Observable<List<Uri>> = shareEvents

    fun share(items: List<FilePreview>) {
        // concatMapSingle caches one file at a time and keeps their order. Any failure fails the
        // whole share, so no Uris are emitted. doFinally hides the progress on success, error or
        // dispose.
        Observable.fromIterable(items)
            .concatMapSingle { trashDependencies.filesRepository.cacheUri(it) }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { sendEvent("Show progress") }
            .doFinally { sendEvent("Hide progress") }
            .subscribe({ shareEvents.onNext(it); clearSelection() }, { onError(it) })
            .add()
    }
}

/**
 * Lets Java callers reach resourcesProvider.
 */
fun BaseViewModel.getResourcesProvider(): ResourcesProvider = resourcesProvider

fun ResourcesProvider.formatString(resId: Int, vararg args: Any?): String = getFormattedString(resId, *args)

/**
 * Counts the checked items, not the visible ones.
 */
fun BaseSelectionUseCase<FilePreview>.getCheckedCount(): Int = checkedItems.size

fun BaseSelectionUseCase<FilePreview>.getSelectedItems(): List<FilePreview> = selectedItems()

/** Вид объекта для запроса в корзину. */
val FilePreview.status: String get() = type

val TrashRequest.contentId: String get() = id

/**
 * Same as calling trashItems on host directly.
 */
internal fun removeItems(host: BaseViewModel, items: List<TrashRequest>) = host.trashItems(items)
