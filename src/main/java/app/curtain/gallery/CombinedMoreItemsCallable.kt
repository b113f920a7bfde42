package app.curtain.gallery

import java.util.concurrent.Callable
import t0.a.g0.e.e.l0
import t0.a.t

internal class CombinedMoreItemsCallable(private val source: MoreItemsDependencies) : Callable<t<MutableList<MoreCurtainUiModel>>> {

    override fun call(): t<MutableList<MoreCurtainUiModel>> = t.a(
        source.mediaRepository.videoCount().a(),
        source.mediaRepository.offlineStorage.itemCount().a(),
        // the album count falls back to 0 on error
        l0(
            source.albumRepository.screenshotAlbum(source.networkStatusProvider.isNetworkAvailable())
                .b(AlbumCountMapper),
            t0.a.g0.b.a.c(0)
        ).b(0).a(), MoreItemsCombiner
    )
}
