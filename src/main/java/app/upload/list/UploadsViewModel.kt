/*
 * Backs the uploads list screen: it exposes the operations list and an uploaded-of-total text as
 * main-thread streams and routes cancel and restart actions to the Uploader. For its lifetime it
 * holds one count on the uploader's cleanLocks counter, taken in obtainArguments and released in
 * onCleared, so those two calls must stay paired.
 */
package app.upload.list

import android.os.Bundle
import androidx.recyclerview.widget.AsyncDifferConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.decoration.BaseListItem
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import app.content.progress.MediaDialogFactory
import app.upload.UploadInfo
import app.upload.Uploader
import app.service.wrapper.UploadItemMapper

class UploadsViewModel(
        private val operationsUseCase: ActiveOperationsTracker,
        internal val uploader: Uploader,
        private val mediaAlertFactory: MediaDialogFactory,
        val mapper: UploadItemMapper) : BaseFragmentViewModel()
{
    /**
     * Read by onCancelAllClick; it holds zeros until it is reassigned.
     */
    var uploadInfo = UploadInfo(0, 0, 0L, 0L, 0, 0, 0, 0, 0)
    val asyncConfig = AsyncDifferConfig.Builder<BaseListItem>(UploadItemDiffCallback()).build()

    override fun obtainArguments(arguments: Bundle?)
    {
        super.obtainArguments(arguments)
        val cleanLocks = uploader.cleanLocks
        // A missing value counts as 0, so the first screen raises the counter to 1.
        cleanLocks.onNext((cleanLocks.value ?: 0) + 1)

        uploader.uploadInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StateUpdateConsumer(this), { onError(it) })
                .add()
    }

    override fun onCleared() {
        super.onCleared()
        val cleanLocks = uploader.cleanLocks
        // A missing value counts as 1 and the result is clamped at 0, so the counter never goes
        // negative; for example, 1 becomes 0, and a further clear keeps it at 0.
        cleanLocks.onNext(Math.max(0, (cleanLocks.value ?: 1) - 1))
    }

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?)
    {
        // Both bundles are ignored; this only records the screen path for analytics.
        appViewModel.trackScreen("/gallery/uploads")
    }

    /** Разделы очереди загрузки с операциями. */
    fun items(): Observable<List<BaseListItem>> = operationsUseCase.trackOperations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** Сколько загружено из общего объёма. */
    fun uploadedSize(): Observable<String> = uploader.uploadInfo()
            .map(UploadSizePairMapper)
            .map(UploadSizeTextMapper(this))
            .observeOn(AndroidSchedulers.mainThread())

    fun onCancelClick(item: UploadPreview) {
        // Confirmation goes through a ContactConfirmHandler bound to this view model and the
        // tapped item.
        showAlert(mediaAlertFactory.createCancelUploadDialog(ContactConfirmHandler(this, item)))
    }

    fun onRestartClick(item: UploadPreview) {
        // The item is not used; a restart of the whole uploader is requested.
        uploader.restartUpload()
    }

    /** Отмена всей очереди: без подтверждения, если ничего не загружается. */
    fun onCancelAllClick() {
        val handler = UploadsCancelHandler(this)
        // When isCanCancel is false, the same handler becomes the dialog callback and cancels only
        // on a true answer.
        if (uploadInfo.isCanCancel) handler(true)
        else showAlert(mediaAlertFactory.createCancelUploadDialog(handler))
    }
}
