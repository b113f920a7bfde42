package ru.telvolin.twomem.features.upload.data

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.album.data.Album
import app.album.data.AlbumContent
import app.album.data.AlbumRepository
import app.di.providers.Optional
import app.service.wrapper.AddToAlbumMapper
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.joda.time.DateTime
import ru.telvolin.twomem.app.App

/**
 * Добавляет загруженный файл в альбом, выбранный при загрузке (ставит UploadSuccessConsumer).
 */
class AddToAlbumWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

    @Inject
    lateinit var albumRepository: AlbumRepository

    /**
     * Injection runs in init, so albumRepository is set before createWork.
     */
    init {
        (applicationContext as App).workerComponent.inject(this)
    }

    override fun createWork(): Single<Result> {
        // Without a file id or an album id, the work fails at once.
        val id = inputData.getString("Extras key - id") ?: return Single.just(Result.failure())
        val albumId = inputData.getString("Extras key - album") ?: return Single.just(Result.failure())
        // The album may be missing from the database. The mapper receives an empty Optional and
        // decides what to do.
        return Single.fromCallable { Optional.ofNullable(albumRepository.dao.getAlbum(albumId)) }
            .flatMap(AddToAlbumMapper(AddToAlbumSession(this), listOf(id)))
    }

    /** Задача добавления, которую видят обработчики её результата */
    class AddToAlbumSession(val albumWorker: AddToAlbumWorker)
}

/** Добавление файлов [ids] в альбом на сервере, затем в БД */
fun AlbumRepository.addToAlbum(album: Album, ids: List<String>): Completable =
    albumEndpoints.addAlbumItems(album.id, ids).ignoreElement().doOnComplete {
        // The database is written only after the server call completes, and every entry gets the
        // current time.
        dao.saveContents(ids.map { AlbumContent(album.id, it, DateTime.now()) })
    }
