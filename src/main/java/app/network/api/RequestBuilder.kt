package app.network.api

import api.BaseEndPoints
import app.requests.ShareFileRequest
import app.storage.response.ShareLink
import io.reactivex.Completable
import io.reactivex.Single
import ru.telvolin.api.entities.Page
import ru.telvolin.api.entities.response.MediaItemEntity

class RequestBuilder(private val baseEndPoints: BaseEndPoints, private val mediaApi: MediaApi) {

    /**
     * Posts to the sharing path, not the versioned API path.
     */
    fun shareFile(request: ShareFileRequest): Single<ShareLink> =
        mediaApi.shareContentByLink(baseEndPoints.sharingByLinkPath, request)

    /** Страница медиа, изменённых в периоде [period] относительно [lastModified], со всеми статусами (и удалёнными) */
    fun loadPeriod(from: Int, to: Int, lastModified: Long?, period: String, kinds: String): Single<Page<MediaItemEntity>> =
        mediaApi.getContentInfo(baseEndPoints.apiVersionPath, CONTENTS_PATH, from, to, ORDER, lastModified, period, kinds, STATUSES)

    /** Медиа [contentId] в избранное */
    fun addToFavorites(contentId: String): Completable =
        mediaApi.addToFavorites(baseEndPoints.apiVersionPath + FAVORITES_PATH, CONTENTS_PATH, contentId)

    /** Медиа [contentId] из избранного */
    fun removeFromFavorites(contentId: String): Completable =
        mediaApi.removeFromFavorites(baseEndPoints.apiVersionPath + FAVORITES_PATH, CONTENTS_PATH, contentId)

    private companion object {
        // Appended to apiVersionPath by plain string concatenation, trailing slash included.
        const val FAVORITES_PATH = "favorites/"
        const val CONTENTS_PATH = "contents"
        // Newest first.
        const val ORDER = "desc"
        // Sent as a single comma-separated query value.
        const val STATUSES = "Active,Processing,InTrash,Deleted,Failed"
    }
}
