/*
 * Downloads gallery items and file previews to the device one at a time, keeping running counts
 * across overlapping batches and publishing start, progress and completion events. download adds a
 * batch to the total and runs each item through chooseSource in order. Each outcome raises
 * progress or adds to failedItems. Once these account for the total, it publishes completion and
 * invalidate resets every counter and cancels the work. Shared state is changed only while holding
 * this handler's lock.
 */
package app.di.context

import android.content.Context
import android.content.Intent
import ru.telvolin.twomem.features.files.folder.FilePreview
import app.gallery.model.MediaItem2
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.telvolin.twomem.features.download.MediaDownloadService

class DownloadHandler(private val context: Context, private val toDeviceUseCase: DownloadToDeviceUseCase) : IMediaDownloader<MediaItem2> {
    override fun downloadItems(items: List<MediaItem2>) {
        download(items)
    }

    var status: DownloadStatus? = null

    private var total = 0
    private var progress = 0
    private var isHasFiles: Boolean = false
    private val failedItems = ArrayList<IDownloadItem>()

    val statusPublisher = PublishSubject.create<DownloadStatus>()
    private var disposables = CompositeDisposable()

    fun download(items: List<IDownloadItem>): Unit = synchronized(this) {
        // A zero total means no batch is running, so only the first batch sends DownloadStarted. A
        // batch of 3, then a batch of 2 added while it runs, gives a total of 5 and one completion
        // after 5 outcomes.
        if (total == 0) {
            updateStatus(DownloadStarted(items.size))
        }
        total += items.size
        var handled = 0

        disposables.add(Flowable.fromIterable(items)
                .concatMapSingle(this::chooseSource)
                .subscribe({ synchronized(this) {
                    handled++
                    when (it) {
                        is ItemDownloaded -> {
                            progress++
                            updateStatus(DownloadProgressEvent(progress, total, it.item))
                        }
                        is ItemDownloadFailed -> {
                            failedItems += it.item
                        }
                    }
                    // Counts come from all running batches, so a batch's own subscriber may report
                    // completion for items it did not handle.
                    if (total <= failedItems.size + progress) {
                        updateStatus(DownloadCompleted(progress, total, ArrayList(failedItems), isHasFiles))
                        invalidate()
                    }
                } }, { synchronized(this) {
                    // an authorization error or an item that can't be downloaded ends the batch: the rest of it failed
                    failedItems += items.drop(handled)
                    updateStatus(DownloadCompleted(progress, total, ArrayList(failedItems), isHasFiles))
                    invalidate()
                } }))

    }

    /**
     * The downloader is chosen by the item's runtime type. Any other type throws inside
     * concatMapSingle, which ends the batch through the error branch.
     */
    private fun chooseSource(item: IDownloadItem): Single<ItemDownloadStatus> {
        return when (item) {
            is MediaItem2 -> {
                toDeviceUseCase.mediaRepository.cache(item, null)
                        .map(MediaCacheMapper(toDeviceUseCase, item))
                        .map(MediaScanner(toDeviceUseCase))
                        .onErrorResumeNext(AuthRetryMapper(item))
                        .subscribeOn(Schedulers.io())
            }
            is FilePreview -> {
                // Once true, this flag stays true until invalidate. It becomes true as soon as any
                // file preview that is not media is queued.
                isHasFiles = if (!isHasFiles) !item.isMedia else true
                toDeviceUseCase.filesRepository.cacheFile2(item)
                        .map(FileCacheMapper(toDeviceUseCase, item))
                        .map(FileScanner(toDeviceUseCase))
                        .onErrorResumeNext(FileAuthRetryMapper(item))
                        .subscribeOn(Schedulers.io())
            }
            else -> {
                throw IllegalArgumentException("$item cannot be downloaded")
            }
        }
    }

    private fun updateStatus(status: DownloadStatus) {
        // A status is kept only while downloading, so a finished run leaves it null.
        this.status = if (status is DownloadCompleted) null else status
        statusPublisher.onNext(status)

        // The service is started once per run, carrying the start event as an extra.
        if (status is DownloadStarted) {
            val intent = Intent(context, MediaDownloadService::class.java).apply {
                putExtra("Extras key - data", status)
            }
            context.startService(intent)
        }
    }

    fun invalidate() {
        total = 0
        progress = 0
        status = null
        failedItems.clear()
        isHasFiles = false
        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // needed for the next run.
        disposables.dispose()
        disposables = CompositeDisposable()
    }

}
