/*
 * Runs one background auto-load pass for WorkManager. If auto-load and background loading are both
 * on, it takes one snapshot from each enabled tracker (images, videos, contacts), all merged so
 * they run together, and hands each one to an upload call. It then reads the first upload state.
 * If that state is neither finished nor cancelled, it posts an UploadServiceStarter to the main
 * thread. The result is success whenever the chain completes.
 */
package ru.telvolin.twomem.features.more.autoload

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.block.BlockScreenFactory
import app.contacts.copy2.ContactCopy
import app.autoload.AutoLoadRepository
import app.autoload.ContactsTracker
import app.autoload.LocalImagesTracker
import app.autoload.UploadServiceStarter
import app.autoload.LocalVideosTracker
import app.upload.UploadInfo
import app.upload.Uploader
import app.di.providers.Optional
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.telvolin.twomem.app.App

class AutoLoadWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

	lateinit var autoLoadRepository: AutoLoadRepository
	lateinit var uploader: Uploader
	lateinit var contactsTracker: ContactsTracker
	lateinit var videosTracker: LocalVideosTracker
	lateinit var imagesTracker: LocalImagesTracker

/**
 * The worker component fills the lateinit fields here, before WorkManager calls createWork. This
 * cast requires the application context to be App.
 */
init {
	(applicationContext as App).workerComponent.inject(this)
}

	override fun createWork(): Single<Result> {
		// Because the chain starts already complete, it goes straight to uploadInfo when auto-load
		// is off or no media kind is enabled.
		var completable = Completable.complete()
		val settings = autoLoadRepository.getSettings()
		if (settings.isEnabled() && settings.withBackgroundLoad) {
			if (settings.withImages) {
				completable = completable.mergeWith(
							imagesTracker.trackChanges()
								.firstElement()
								.doOnSuccess(UploadListHandler(0, this))
								.ignoreElement()
				)
			}
			if (settings.withVideos) {
				completable = completable.mergeWith(
							videosTracker.trackChanges()
								.firstElement()
								.doOnSuccess(UploadListHandler(1, this))
								.ignoreElement()
				)
			}
			if (settings.withContacts) {
				completable = completable.mergeWith(
							contactsTracker.trackChanges()
								.firstElement()
								.doOnSuccess(Consumer<Optional<ContactCopy>> { contact ->
									val copy = contact.value
									// An empty Optional uploads nothing.
									copy?.let { uploader.uploadContacts(it, "auto") }
								})
								.ignoreElement()
				)
			}
		}
		return completable.andThen(uploader.uploadInfo())
			.firstOrError()
			.map(Function { result ->
				val uploadInfo = result as UploadInfo
				if (!uploadInfo.isFinished && !uploadInfo.isCancelled) {
					notifyUploadOnMainThread(this@AutoLoadWorker, uploadInfo)
				}
				Result.success()
			})
	}

	companion object {
		fun notifyUploadOnMainThread(worker: AutoLoadWorker, uploadInfo: UploadInfo) {
			// The starter runs on the main looper, not on the worker's thread.
			Handler(Looper.getMainLooper()).post(UploadServiceStarter(worker, uploadInfo))
		}
	}
}
