/*
 * Drives a folder chooser for moving a fixed set of files. onCreate reads the source folder id and
 * the ids being moved, configures the content tracker, and pushes the tracker folder's id into
 * currentFolderId. title, homeIcon and isMoveAvailable all derive from that subject through small
 * mapper classes, which read back picker state such as isRoot, folderId and filesRepository. Moves
 * go through moveInto, reached from ResultBundleHandler or RetryMoveAction; it runs the use case
 * off the main thread, wraps it in progress events and finishes through showMoved. onCreate must
 * run first, since content and folderId are set there.
 */
package app.di.factories.files

import android.os.Bundle
import app.files.data.FileRepository
import app.files.selection.FileItem
import app.di.factories.FileItemDiffCallback
import app.content.progress.ContentProgressState as EmptyState
import app.content.progress.EmptyStateModel.Action as EmptyStateAction
import app.content.progress.EmptyStateModel
import ru.telvolin.twomem.features.files.folder.FilePreview
import app.di.factories.FolderContentTracker
import app.di.factories.FolderScreen
import app.di.providers.BaseSchedulerExecutor
import app.di.providers.Optional
import app.ui.base.TrackContentViewModel
import ru.telvolin.twomem.common.presentation.models.AlertParams
import app.ui.decoration.BaseListItem
import app.files.selection.ResourceFormatter
import app.entities.files.FileEntity
import androidx.recyclerview.widget.AsyncDifferConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Stack
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.files.data.MoveFilesUseCase

class FolderPicker(override val contentTracker: FolderContentTracker,
                   internal val filesRepository: FileRepository,
                   private val schedulerExecutor: BaseSchedulerExecutor,
                   private val moveUseCase: MoveFilesUseCase,
                   private val alertFactory: ResourceFormatter) : TrackContentViewModel<FileItem>() {

    /**
     * An empty stack means the picker is at root; the empty state, title and home icon all branch
     * on this.
     */
    val parentStack = Stack<String>()
    /**
     * Source folder of the move; FolderAvailabilityMapper refuses it and FolderEntryFilter rejects
     * entries with this id. When it is null, no folder id string equals it, so neither check
     * excludes anything.
     */
    internal var folderId: String? = null
    val isRoot get() = parentStack.isEmpty()
    /**
     * Replays the latest folder id to late subscribers of the derived streams, and emits nothing
     * until the background lookup in onCreate finds the file.
     */
    val currentFolderId: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Ids of the files being moved; used both to disable their own rows and as the list handed to
     * the move use case.
     */
    var content: Set<String> = emptySet()

    /**
     * A new config with FileItemDiffCallback is built on every read.
     */
    override val asyncConfig: AsyncDifferConfig<BaseListItem> get() = AsyncDifferConfig.Builder(FileItemDiffCallback()).build()

    /**
     * At root the title is omitted and the message differs; both cases offer an add action that
     * runs MoveHereAction.
     */
    override fun emptyState(): EmptyState {
        return EmptyStateModel(
            title = if (isRoot) null else getString(R.string.title_empty_folder),
            message = getString(if (isRoot) R.string.msg_empty_files else R.string.msg_empty_folder),
            iconRes = R.drawable.ic_pic_no_files,
            primaryAction = EmptyStateAction(
                getString(R.string.common_add),
                MoveHereAction(this)
            )
        )
    }

    /**
     * Only records the screen view; both bundles are ignored.
     */
    override fun obtainParentArguments(result: Bundle?, arguments: Bundle?) {
        appViewModel.trackScreen("/files/choose_folder")
    }

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        folderId = arguments?.getString("Extras key - id")
        // The source id may be absent, but the ids list is required: the !! calls throw when the
        // bundle or the list is missing.
        content = arguments!!.getStringArrayList("Extras key - data")!!.toSet()
        contentTracker.apply {
            orderBy = R.id.orderByType
            ascending = false
            // The lookup runs on the executor; if findFile returns null, currentFolderId stays
            // empty and the derived streams stay silent.
            schedulerExecutor.execute {
                filesRepository.findFile(contentTracker.folderId)?.let { currentFolderId.onNext(it.id) }
            }
        }
        // Every loaded page is changed in place: a preview row stays enabled only if it is a
        // folder and not one of the files being moved. Example: with content {a}, a page holding
        // folders a and b enables only b.
        contentTracker.pageMapper = { page ->
            val items = page.items
            items.forEach { item ->
                (item as? FilePreview)?.let { it.enabled = it.isFolder && !content.contains(it.id) }
            }
            items
        }
    }

    /**
     * Any error other than FailMoveException shows a retry dialog whose RetryMoveAction calls this
     * again with the same target and mode.
     */
    internal fun moveInto(folderId: String, immediately: Boolean) {
        // Disposing the previous subscription first leaves at most one move running, so a retry or
        // second pick cancels the earlier one.
        progressDisposable?.dispose()
        // Progress is shown on subscribe and hidden by doFinally on success, error or disposal.
        moveUseCase.copy(content.toList(), folderId)
            .doOnSubscribe { sendEvent(PROGRESS_S) }
            .doFinally { sendEvent(PROGRESS_C) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showMoved(immediately, folderId)
            },
                { error ->
                    showAlert(when (error) {
                        is MoveFilesUseCase.FailMoveException -> {
                            // A FailMoveException still counts as moved: the screen finishes as on
                            // success, then the alert reports how many files already existed in
                            // the target.
                            showMoved(immediately, folderId)
                            AlertParams(message = alertFactory.formatString(R.string.msg_files_in_folder_already_exists, error.files.size))
                        }
                        else -> AlertParams(messageRes = R.string.msg_fail_to_move,
                            positiveRes = R.string.common_retry,
                            negativeRes = R.string.common_cancel,
                            onResult = RetryMoveAction(this, folderId, immediately))
                    })
                })
            .also { progressDisposable = it }
            .also(::addDisposable)
    }

    /**
     * Always reports result -1; terminate is passed as true only when not immediate, and the
     * immediate case replaces this screen with the target folder's screen.
     */
    private fun showMoved(immediately: Boolean, folderId: String) {
        onResult(-1, terminate = !immediately)
        if (immediately) {
            router.replaceScreen(FolderScreen(folderId))
        }
    }

    /**
     * switchMap drops the previous folder's title stream whenever a new id arrives.
     */
    fun title(): Observable<String> = currentFolderId.switchMap(MoveTitleMapper(this))

    /**
     * The emitted id is ignored; only isRoot decides the icon.
     */
    fun homeIcon(): Observable<Optional<Int>> = currentFolderId.map(HomeIconMapper(this))

    /**
     * switchMap keeps availability tied to the latest folder only.
     */
    fun isMoveAvailable(): Observable<Boolean> = currentFolderId.switchMap(FolderAvailabilityMapper(this))

    /**
     * Set by moveInto, disposed at the start of its next call, and also registered through
     * addDisposable.
     */
    internal var progressDisposable: Disposable? = null

    fun getString(resId: Int): String = resourcesProvider.getString(resId)

    /** «Переместить сюда» доступно в папке [folderId] (не в той, откуда переносят) */
    fun isMoveHereEnabled(folderId: String): Observable<Boolean> = FolderAvailabilityMapper(this).apply(folderId)

    companion object {
        // Event names sent when a move starts and when it finishes.
        private const val PROGRESS_S = "Show progress"
        private const val PROGRESS_C = "Hide progress"
    }
}
