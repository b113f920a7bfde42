package app.di.factory

import android.os.Bundle
import app.bucket.trash.BucketFragmentFactory
import app.cache.factory.BadgeInfoHandler
import app.cache.factory.BadgeInfoHandler.BadgeInfo
import app.data.store.SyncCounters
import app.data.trash.TrashRepository
import app.diagram.DiagramListItem
import app.diagram.items.DiagramItemsFactory
import app.duplicate.state.DuplicateInteractor
import app.duplicate.state.DuplicateState
import app.duplicate.state.PermissionNotGranted
import app.provider.limits.dao.TariffRepository
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.applySchedulers
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel

/**
 * Модель экрана оптимизации: диаграмма облачного хранилища, поиск дубликатов на телефоне
 * и сведения о корзине.
 */
class OptimizationViewModel(
    private val syncCounters: SyncCounters,
    private val diagramItemsFactory: DiagramItemsFactory,
    private val badgeInfoHandler: BadgeInfoHandler,
    private val tariffRepository: TariffRepository,
    val duplicateInteractor: DuplicateInteractor,
    private val trashRepository: TrashRepository
) : BaseFragmentViewModel() {

    /** Части диаграммы хранилища */
    val diagramItems: BehaviorSubject<List<DiagramListItem>> = BehaviorSubject.create()

    /** Есть ли что-то в корзине */
    val isBucketVisible: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** Число объектов в корзине и их общий размер */
    val trashCounts: BehaviorSubject<Pair<Int, Long>> = BehaviorSubject.create()

    /** Состояние поиска дубликатов */
    val duplicateState: Observable<DuplicateState>
        get() = duplicateInteractor.stateSubject.hide()

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Opening this screen clears its badge.
        badgeInfoHandler.setBadgeInfo(BadgeInfo(BadgeInfo.BadgeScreen.OPTIMIZATION, clearBadge = true))
        reload()
    }

    fun reload() {
        // Every reload restarts duplicate tracking, including a reload after permission is
        // granted.
        duplicateInteractor.startDuplicateTracking()

        // Cached storage data is invalidated first, so the diagram is built from fresh data.
        tariffRepository.invalidateStorageData()
        tariffRepository.storageData
            .map { response -> diagramItemsFactory.create(response).buildItems(response) }
            .applySchedulers()
            .subscribe({ diagramItems.onNext(it) }, { onLoadDataError(it, ReloadAction(this)) })
            .add()

        // The counters are read only after the metadata refresh finishes, so they show the updated
        // trash state.
        trashRepository.invalidateMetadata()
            .applySchedulers()
            .subscribe {
                trashCounts.onNext(syncCounters.trashTotalCount to syncCounters.trashTotalSize)
                // The trash entry shows only when at least one object is counted.
                isBucketVisible.onNext(syncCounters.trashTotalCount > 0)
            }
            .add()
    }

    /** Кнопка в карточке дубликатов: запросить доступ к памяти или повторить поиск */
    fun onDuplicateAction(state: DuplicateState) {
        // Without storage permission the button requests it. Any other state reloads the whole
        // screen, diagram and trash included.
        if (state == PermissionNotGranted) {
            requestExternalPermission(onGranted = OptimizationReloadHandler(this))
        } else {
            reload()
        }
    }

    fun openBucket() {
        navigateTo(BucketFragmentFactory())
    }

    /** Кнопка «Удалить с телефона» в карточке найденных дубликатов: удаление после подтверждения */
    fun onDeleteDuplicates() {
        // Duplicates are removed only from the positive button. Cancel just closes the dialog.
        showAlert(AlertParams(
            titleRes = R.string.duplicate_delete_title,
            messageRes = R.string.duplicate_delete_message,
            positiveTextRes = R.string.delete,
            cancelTextRes = R.string.common_cancel,
            onPositive = DuplicateRemovalHandler(this)
        ))
    }
}
