/*
 * Turns an optional album into a work result: with an album present it adds the file list through
 * the session's album repository, reports Success once that completes, and lets UploadErrorMapper
 * choose Failure or Retry on error.
 */
package app.service.wrapper

import androidx.work.ListenableWorker
import app.album.data.Album
import app.di.providers.Optional
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.upload.data.AddToAlbumWorker
import ru.telvolin.twomem.features.upload.data.addToAlbum

internal class AddToAlbumMapper(
    val worker: AddToAlbumWorker.AddToAlbumSession,
    val files: List<String>
) : Function<Optional<Album>, Single<ListenableWorker.Result>> {

    override fun apply(optional: Optional<Album>): Single<ListenableWorker.Result> {
        // An empty optional gives Failure at once, without touching the repository.
        return optional.value?.let { album ->
            val markTargetRepository = worker.albumWorker.albumRepository
            markTargetRepository.addToAlbum(album, files)
                .andThen(Single.just<ListenableWorker.Result>(ListenableWorker.Result.Success()))
                .onErrorReturn(UploadErrorMapper(this))
        } ?: Single.just(ListenableWorker.Result.Failure())
    }

}
