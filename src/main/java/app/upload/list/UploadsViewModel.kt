package app.upload.list

import android.os.Bundle
import androidx.recyclerview.widget.AsyncDifferConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.decoration.BaseListItem
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import ru.telvolin.twomem.common.utils.observeWith
import ru.telvolin.twomem.features.media.MediaAlertFactory
import app.upload.UploadInfo
import app.upload.Uploader
import ru.telvolin.twomem.features.upload.data.UploadMapper

class UploadsViewModel(
        private val operationsUseCase: TrackActiveOperationsUseCase,
        internal val uploader: Uploader,
        private val mediaAlertFactory: MediaAlertFactory,
        private val mapper: UploadMapper) : BaseFragmentViewModel()
{
    private var uploadInfo = UploadInfo(0, 0, 0L, 0L, 0, 0, 0, 0, 0)
    val asyncConfig = AsyncDifferConfig.Builder<BaseListItem>(UploadDiffCallback()).build()

    override fun obtainArguments(arguments: Bundle?)
    {
        super.obtainArguments(arguments)
        val cleanLocks = uploader.cleanLocks
        cleanLocks.onNext((cleanLocks.value ?: 0) + 1)

        addDisposable(uploader.uploadInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeWith {
                    if (it.isCanRestart)
                        checkScreen(0)
                })
    }

    override fun onCleared() {
        super.onCleared()
        val cleanLocks = uploader.cleanLocks
        cleanLocks.onNext(Math.max(0, (cleanLocks.value ?: 1) - 1))
    }

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?)
    {
        appViewModel.navigateTo("/gallery/uploads", isStartForResult)
    }
}
