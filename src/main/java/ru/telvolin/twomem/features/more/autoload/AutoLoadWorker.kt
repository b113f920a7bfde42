package ru.telvolin.twomem.features.more.autoload

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.di.component.AppComponent2
import app.block.BlockScreenFactory
import app.contacts.copy2.ContactCopy
import app.autoload.AutoLoadRepository
import app.autoload.ContactsTracker
import app.autoload.ImagesTracker
import app.autoload.UploadServiceStarter
import app.autoload.VideosTracker
import app.upload.UploadInfo
import app.upload.Uploader
import app.di.providers.Optional
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.telvolin.twomem.app.App
import t0.a.g0.e.c.p

class AutoLoadWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

	lateinit var autoLoadRepository: AutoLoadRepository
	lateinit var uploader: Uploader
	lateinit var contactsTracker: ContactsTracker
	lateinit var videosTracker: VideosTracker
	lateinit var imagesTracker: ImagesTracker

init {
	val appComponent = ((applicationContext as App).workerComponent as AppComponent2.WorkerComponent).appComponent
	autoLoadRepository = appComponent.createSyncInfo()
	appComponent.also {
		uploader = it.uploaderProvider.get()
		contactsTracker = ContactsTracker(it.contentResolver, it.createNetworkInfo(), it.permissionRequesterProvider.get())
		videosTracker = VideosTracker(
			it.createSyncInfo(),
			it.screenStateProvider.get(),
			it.contentResolver,
			BlockScreenFactory(it.profileRepository, it.tariffRepositoryProvider.get())
		)
		imagesTracker = ImagesTracker(
			it.createSyncInfo(),
			it.screenStateProvider.get(),
			it.contentResolver
		)
		val getData = it.deviceInfoProvider.get()
	}
}

	override fun createWork(): Single<Result> {
		var completable = Completable.complete()
		val settings = autoLoadRepository.getSettings()
		if (settings.isEnabled() && settings.withBackgroundLoad) {
			if (settings.withImages) {
				completable = completable.mergeWith(
						p(
							imagesTracker.trackChanges()
								.b()
								.a(UploadListHandler(0, this))
						).d()
				)
			}
			if (settings.withVideos) {
				completable = completable.mergeWith(
						p(
							videosTracker.trackChanges()
								.b()
								.a(UploadListHandler(1, this))
						).d()
				)
			}
			if (settings.withContacts) {
				completable = completable.mergeWith(
						p(
							contactsTracker.trackChanges()
								.b()
								.a(Consumer<Optional<ContactCopy>> { contact ->
									val copy = contact.contactCopy
									copy?.let { uploader.uploadContacts(it) }
								})
						).d()
				)
			}
		}
		return completable.a(uploader.observeUploadInfo())
			.c()
			.e(Function { result ->
				val uploadInfo = result as UploadInfo
				if (!uploadInfo.isFinished && !uploadInfo.isCancelled) {
					notifyUploadOnMainThread(this@AutoLoadWorker, uploadInfo)
				}
				Result.success()
			})
	}

	companion object {
		fun notifyUploadOnMainThread(worker: AutoLoadWorker, uploadInfo: UploadInfo) {
			Handler(Looper.getMainLooper()).post(UploadServiceStarter(worker, uploadInfo))
		}
	}
}
