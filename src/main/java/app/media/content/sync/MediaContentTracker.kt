/*
 * Sync tracker for paged media items. It turns one media sync run into a Completable and adds the
 * default extra item to each page using this holder's resources. Each state that syncMedia emits
 * is mapped: SUCCEEDED completes. Any other state fails with SyncFailedException while the network
 * is available, or NetworkNotAvailableException when it is not. This lets callers tell a sync
 * failure apart from lost connectivity.
 */
package app.media.content.sync

import androidx.work.WorkInfo
import api.NetworkStatusProvider
import app.gallery.model.MediaItem2
import app.paging.SyncContentTracker
import app.paging.ToggleState
import app.provider.cache.SyncManager
import app.ui.decoration.BaseListItem
import io.reactivex.Completable
import java.io.SyncFailedException
import ru.telvolin.api.NetworkNotAvailableException
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.common.utils.IResourcesHolder

abstract class MediaContentTracker(
    withStateItems: Boolean = true,
    withPlaceHolders: Boolean = true,
    pageSize: Int = 300,
    loadFactor: Int = 3
) : SyncContentTracker<MediaItem2>(withStateItems, pageSize, loadFactor, withPlaceHolders), IResourcesHolder {
    abstract val syncManager: SyncManager
    abstract val networkStatusProvider: NetworkStatusProvider

    /**
     * The force argument is not used; syncMedia is always called with false.
     */
    override fun processSync(force: Boolean): Completable {
        return syncManager.syncMedia(false).flatMapCompletable {
            when {
                it == WorkInfo.State.SUCCEEDED -> Completable.complete()
                networkStatusProvider.isNetworkAvailable() -> Completable.error(SyncFailedException("with state $it"))
                else -> Completable.error(NetworkNotAvailableException())
            }
        }
    }

    override fun additionalItem(syncState: ToggleState, page: Page<out BaseListItem>): BaseListItem? =
        defaultAdditionalItem(page, syncState, resources)
}
