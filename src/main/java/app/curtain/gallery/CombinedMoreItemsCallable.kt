/*
 * Builds, on each call, a stream of the three more items that is rebuilt whenever the video,
 * offline or screenshot album count changes.
 */
package app.curtain.gallery

import java.util.concurrent.Callable
import io.reactivex.Observable

internal class CombinedMoreItemsCallable(private val source: MoreItemsDependencies) : Callable<Observable<MutableList<MoreCurtainUiModel>>> {

    /**
     * combineLatest emits only after every source has a value; startWith(0) gives the album count
     * one at once. Network availability is read once per call.
     */
    override fun call(): Observable<MutableList<MoreCurtainUiModel>> = Observable.combineLatest(
        source.mediaRepository.videoCount().distinctUntilChanged(),
        source.mediaRepository.observeOfflineCount().distinctUntilChanged(),
        // the album count falls back to 0 on error
        source.albumRepository.screenshotAlbum(source.networkStatusProvider.isNetworkAvailable())
            .map(AlbumCountMapper)
            .onErrorReturnItem(0)
            .startWith(0).distinctUntilChanged(), MoreItemsCombiner
    )
}
