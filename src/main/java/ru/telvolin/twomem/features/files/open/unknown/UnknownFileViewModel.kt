package ru.telvolin.twomem.features.files.open.unknown

import android.net.Uri
import android.os.Bundle
import app.di.context.IMediaDownloader
import app.di.factories.files.ChooseFolderScreen
import app.files.data.FileRepository
import app.ui.base.BaseFragment2
import app.ui.callback.MenuItem2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.files.folder.FilePreview

/**
 * Модель экрана файла, который приложение не показывает само: имя файла в заголовке, в меню «Ещё» - отправить,
 * переместить, скачать.
 */
class UnknownFileViewModel(
    private val filesRepository: FileRepository,
    private val downloader: IMediaDownloader<FilePreview>
) : BaseFragment2() {

    lateinit var filePreview: FilePreview
        private set

    private val shareEvents = PublishSubject.create<List<Uri>>()

    /** Файл, который готовится к отправке (скачивается в кэш). */
    private var sharing: Disposable? = null

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Without the argument the screen exits. filePreview stays uninitialized, and any read of
        // it throws UninitializedPropertyAccessException.
        val extra = arguments?.getParcelable<FilePreview>("Extras key - data")
        if (extra != null) {
            filePreview = extra
        } else {
            router.exit()
        }
    }

    fun onMoreMenuClick() {
        showMenu(arrayListOf(
            MenuItem2(id = R.id.share, iconRes = R.drawable.ic_share_tool, title = getFormattedString(R.string.share)),
            MenuItem2(id = R.id.move, iconRes = R.drawable.ic_move_into, title = getFormattedString(R.string.move)),
            MenuItem2(id = R.id.download, iconRes = R.drawable.ic_download, title = getFormattedString(R.string.common_download))
        ), filePreview.name) { onMenuItemClick(it.id) }
    }

    private fun onMenuItemClick(id: Int) {
        when (id) {
            R.id.download -> downloader.downloadItems(listOf(filePreview))
            // The move result is ignored here.
            R.id.move -> startForResult(ChooseFolderScreen(filePreview.folderId, arrayListOf(filePreview.id))) { _, _ -> }
            R.id.share -> share()
        }
    }

    /** Файл, скачанный в кэш, для отправки приложением устройства. */
    fun shareEvents(): Observable<List<Uri>> = shareEvents

    private fun share() {
        // Progress shows on subscribe. doFinally hides it on success, error and dispose alike.
        sharing = filesRepository.cacheUri(filePreview)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { sendEvent("Show progress") }
            .doFinally { sendEvent("Hide progress") }
            .subscribe({ shareEvents.onNext(listOf(it)) }, { onError(it) })
            .also { it.add() }
    }

    /** Отмена в диалоге подготовки: файл не отправляется. */
    fun onShareCancel() {
        // Disposing hides progress through doFinally, and no share event is sent. Before the first
        // share nothing happens.
        sharing?.dispose()
    }
}
