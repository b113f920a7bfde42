/*
 * Queues file and contact upload operations, runs each one reactively, and schedules WorkManager
 * jobs that clear a finished upload or cancel uploads remotely. The public entry points run on the
 * scheduler executor under this instance's lock, write operations to the repository in a
 * transaction, and then call start. start subscribes to repository updates, launches each
 * operation whose key is not yet in enqueuedOperations, and tracks both the clean delay and the
 * latest UploadInfo. A key stays in enqueuedOperations while its subscription lives, and
 * cancelUpload clears both that map and the composite disposables before tracking restarts.
 */
package app.upload

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import app.storage.response.ContentRequest
import app.cache.di.TransactionRunner
import ru.telvolin.twomem.common.extensions.applySchedulers
import app.di.providers.BaseSchedulerExecutor
import analytics.ScreenEventLogger
import app.contacts.copy2.ContactCopy
import app.contacts.sync.UploadContactsUseCase
import app.files.data.FileDto
import app.service.wrapper.UploadItemMapper
import app.service.wrapper.UploadRepository
import timber.log.Timber

class Uploader(
    val schedulerExecutor: BaseSchedulerExecutor,
    val uploadRepository: UploadRepository,
    private val transactionRunner: TransactionRunner,
    private var uploaderUseCase: UploaderUseCase,
    private var uploadContactsUseCase: UploadContactsUseCase,
    private val mapper: UploadItemMapper,
    private val analytics: ScreenEventLogger
) : IUploader {

    companion object {
        /**
         * Sentinel delay meaning that no clean should run. trackFinishStatus responds to it by
         * cancelling the tagged clean work.
         */
        private const val CLEAN_CANCELED_STATUS = -1L
        /**
         * Serves as both the tag and the unique work name of the clean job.
         */
        private const val WORKER_TAG = "progress_visible_worker"

        /**
         * Any value other than "auto" maps to "manual", so "hand" gives "manual".
         */
        fun uploadType(operation: UploadOperation): String =
            if (operation.uploadType != "auto") "manual" else "auto"
    }

    private val disposables = CompositeDisposable()
    /**
     * Holds running subscriptions by uniqueKey. filterEnqueued and the filter in startOperation
     * both read this map to decide whether an operation is live.
     */
    val enqueuedOperations = mutableMapOf<String, Disposable>()
    private val errorFlow = PublishSubject.create<Throwable>()

    /**
     * While the count is above zero, cleanDelays emits CLEAN_CANCELED_STATUS and sets the later
     * success delay to 5 seconds.
     */
    val cleanLocks = BehaviorSubject.createDefault(0)

    /**
     * cleanDelays sets this to true once a shown, finished upload is seen, which lets the next
     * combination emit the success delay. It resets to false when the info becomes inactive.
     */
    private val isSuccessAvailable = BehaviorSubject.createDefault(false)

    val trackUploadContacts = PublishSubject.create<Boolean>()
    val cancelUploadContactsSubject = PublishSubject.create<Unit>()

    /**
     * Delay in milliseconds used after success. It is 7000 by default and becomes 5000 after a
     * clean lock.
     */
    private val successCleanDelay = AtomicLong(7_000L)


    /**
     * Запуск upload'a , если не был запущен до этого
     */
    @Synchronized
    fun start() {
        // cancelUpload disposes this subscription through disposables.clear(), so this check lets
        // start subscribe again afterwards.
        if (trackUploadDisposable == null || trackUploadDisposable?.isDisposed == true) {
            trackEnqueuedOperations()
            trackFinishStatus()
            trackInfo()
        }
    }

    var currentInfo: UploadInfo? = null
        private set

    private var trackUploadDisposable: Disposable? = null

    private fun trackEnqueuedOperations() {
        trackUploadDisposable?.dispose()
        // The first distinct step drops any list that adds no itemId/status pair missing from the
        // previous list. The second step drops lists that are equal to the previous one.
        val disposable = uploadRepository.observeUpdates(listOf("enqueue", "process"), 4)
            .distinctUntilChanged { previous, current ->
                distinctOperations(previous, current)
            }
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .flatMap { list ->
                filterEnqueued(list)
            }
            .subscribe({ operation ->
                startOperation(operation)
            }, {
                Timber.e(it)
            })
        addDisposable(disposable)
        trackUploadDisposable = disposable
    }

    // true when the current list brings no operation that the previous one did not have
    private fun distinctOperations(previous: List<UploadOperation>, current: List<UploadOperation>): Boolean {
        // Each key joins itemId with status, so a status change produces a new key and lets the
        // list through.
        val previousOperations = previous.map { it.itemId + it.status }
        val currentOperations = current.map { it.itemId + it.status }.toMutableSet().apply {
            removeAll(previousOperations)
        }
        // Empty means the current list only repeats or removes entries. Removals alone never
        // trigger new work.
        return currentOperations.isEmpty()
    }

    /**
     * Skips operations that are already running, so a repeated emission starts no duplicate.
     */
    private fun filterEnqueued(operations: List<UploadOperation>): Observable<UploadOperation> =
        Observable.fromIterable(operations)
            .filter { !enqueuedOperations.containsKey(it.uniqueKey) }

    private fun startOperation(operation: UploadOperation) {
        val operationRun = when (operation.contentType) {
            "contact" -> {
                tryUploadContact(uploadType(operation))
            }
            else -> {
                tryUploadFile(operation)
            }
        }
        // If the key was removed while the operation ran, for example by cancelUpload, the result
        // is dropped and the success consumer is skipped. doFinally frees the key on success,
        // empty, error or dispose.
        val disposable = operationRun
            .doOnSubscribe { uploadRepository.onOperationStarted(operation) }
            .filter { enqueuedOperations.containsKey(operation.uniqueKey) }
            .doOnError { errorFlow.onNext(it) }
            .doFinally { enqueuedOperations.remove(operation.uniqueKey) }
            .subscribe({
                UploadSuccessConsumer<ContentRequest>(this, operation).accept(it)
            }, { Timber.e(it) })
        addDisposable(disposable, operation)
    }

    private fun tryUploadFile(operation: UploadOperation): Maybe<ContentRequest> =
        uploaderUseCase.upload(operation)

    /**
     * Only the first element of the result list is used. An empty list fails at first() and goes
     * down the error path.
     */
    private fun tryUploadContact(uploadType: String): Maybe<ContentRequest> =
        uploadContactsUseCase.uploadVCard(uploadType)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { trackUploadContacts.onNext(true) }
            .map { it.first() }
            .doOnError { Timber.e(it) }
            .toMaybe()

    private fun trackFinishStatus() {
        // Each delay either schedules a clean or cancels the pending one. After an error the
        // stream is logged and subscribed again.
        addDisposable(cleanDelays().subscribe({ cleanDelay ->
            Timber.d("clean delay - $cleanDelay")
            if (cleanDelay != CLEAN_CANCELED_STATUS) {
                cleanUpload(cleanDelay)
            } else {
                workManager.cancelAllWorkByTag(WORKER_TAG)
            }
        }, {
            Timber.e(it)
            trackFinishStatus()
        }))
    }

    private fun cleanUpload(duration: Long) {
        val request = OneTimeWorkRequest.Builder(CleanUploadWorker::class.java)
            .setInitialDelay(duration, TimeUnit.MILLISECONDS)
            .addTag(WORKER_TAG)
            .build()
        // REPLACE restarts the countdown on every new delay, so only the latest clean request
        // remains.
        workManager.enqueueUniqueWork(
            WORKER_TAG,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    /**
     * Keeps currentInfo current for cancelUpload. It resubscribes after an error.
     */
    private fun trackInfo() {
        disposables.add(uploadInfo()
            .subscribeOn(Schedulers.io())
            .subscribe({
                currentInfo = it
            }, {
                trackInfo()
            }))
    }

    override fun uploadInfo(): Observable<UploadInfo> =
        uploadRepository.observeInfo()

    /**
     * Fetched through the no-argument getInstance on every access.
     */
    private val workManager: WorkManager
        get() = WorkManager.getInstance()

    /**
     * Emits true only when the latest clean delay is the sentinel and the info is finished. The
     * startWith makes the first half true before any delay arrives.
     */
    fun isProgressShowed(): Observable<Boolean> {
        return Observable.combineLatest(
            cleanDelays()
                .startWith(CLEAN_CANCELED_STATUS)
                .map { (it == CLEAN_CANCELED_STATUS) }
                .applySchedulers(),
            uploadInfo()
                .map { it.isFinished },
            BiFunction { cleanProcessFinished: Boolean, finished: Boolean ->
                (cleanProcessFinished && finished)
            }
        ).distinctUntilChanged()
    }

    override fun restartUpload() {
        threadSafeSchedule {
            transactionRunner.runInTransaction {
                uploadRepository.restart()
            }
            start()
        }
    }

    /**
     * An empty list skips the transaction but still calls start.
     */
    @Synchronized
    private fun addOperations(operations: List<UploadOperation>) {
        if (operations.isNotEmpty()) {
            transactionRunner.runInTransaction {
                uploadRepository.enqueue(operations)
            }
        }
        start()
    }

    private fun threadSafeSchedule(runnable: () -> Unit) =
        schedulerExecutor.execute(Runnable {
            synchronized(this@Uploader) {
                runnable()
            }
        })

    /**
     * Example: a manual upload that is shown, finished and unlocked first emits -1 and pushes true
     * to isSuccessAvailable. That push re-runs the combination, which then emits 7000, or 5000 if
     * a lock was released without the info going inactive. An auto upload always gets 2000.
     */
    fun cleanDelays(): Observable<Long> =
        Observable.combineLatest(
            uploadInfo()
                .distinctUntilChanged { previous, current -> previous == current },
            cleanLocks.map { it > 0 }.distinctUntilChanged(),
            isSuccessAvailable.distinctUntilChanged(),
            Function3 { info: UploadInfo, isCleanLocked: Boolean, isSuccessUnlocked: Boolean ->
                if (!info.isActive) {
                    successCleanDelay.set(7_000L)
                    isSuccessAvailable.onNext(false)
                    CLEAN_CANCELED_STATUS
                } else if (isCleanLocked) {
                    successCleanDelay.set(5_000)
                    CLEAN_CANCELED_STATUS
                } else if (info.isAuto) {
                    successCleanDelay.set(7_000)
                    2_000L // Time before cleanup
                } else if (info.isProgressShowed) {
                    if (isSuccessUnlocked) {
                        successCleanDelay.get()
                    } else {
                        if (info.isFinished) isSuccessAvailable.onNext(true)
                        CLEAN_CANCELED_STATUS
                    }
                } else CLEAN_CANCELED_STATUS
            }
        ).distinctUntilChanged()

    /**
     * The default type "hand" is reported as "manual" by uploadType.
     */
    override fun uploadFiles(files: List<FileDto>) = uploadFiles(files, "hand")

    /** Загрузка файлов с типом загрузки [uploadType] (auto - автозагрузка) */
    fun uploadFiles(files: List<FileDto>, uploadType: String) {
        threadSafeSchedule {
            val operations = files.map { fileDto ->
                mapper.fromFile(fileDto, uploadType)
            }
            addOperations(operations)
        }
    }

    override fun uploadContacts(contactCopy: ContactCopy, uploadType: String) {
        threadSafeSchedule {
            val operation = mapper.fromContact(contactCopy, uploadType)
            // An operation that is running under the same key is disposed and its repository entry
            // removed before the replacement is enqueued.
            enqueuedOperations.remove(operation.uniqueKey)?.run {
                dispose()
                uploadRepository.removeById(operation.itemId)
            }

            addOperations(listOf(operation))
        }
    }

    override fun cancelUpload() {
        threadSafeSchedule {
            trackUploadContacts.onNext(false)

            // Clearing the disposables also stops all tracking, so the start() call at the end
            // subscribes again.
            disposables.clear()
            enqueuedOperations.clear()
            val info = currentInfo
            // Pauses when the upload is still in progress. When there is no info, or the upload is
            // finished or idle, it cancels remotely and marks the operations "cancel".
            val status = if (info != null
                && info.isUploading && !info.isFinished
            ) {
                "pause"
            } else {
                cancelRemotely()
                "cancel"
            }
            uploadRepository.updateStatuses(
                status,
                "process",
                "enqueue",
                "fail"
            )
            start()
        }
    }

    /**
     * Returns null and does nothing when the repository has no upload ids.
     */
    private fun cancelRemotely(): Unit? =
        uploadRepository.getUploadIds()
            .takeIf { it.isNotEmpty() }
            ?.forEach { uploadId ->
                cancelUploadRemotely(uploadId)
            }

    /**
     * KEEP with a name per id means a cancel request that is still pending for that id is not
     * enqueued a second time.
     */
    fun cancelUploadRemotely(uploadId: String): Operation =
        workManager.enqueueUniqueWork(
            "cancel_upload_$uploadId",
            ExistingWorkPolicy.KEEP,
            CancelRemoteUploadWorker.createRequest(uploadId)
        )

    /**
     * When an operation is given, the disposable is also registered in enqueuedOperations under
     * that operation's key.
     */
    private fun addDisposable(disposable: Disposable, operation: UploadOperation? = null): Disposable {
        if (operation != null) {
            enqueuedOperations[operation.uniqueKey] = disposable
        }
        disposables.add(disposable)
        return disposable
    }

    /** WorkManager задач загрузки */
    fun workManager(): WorkManager = workManager
}
