package app.core.api.services

import api.BaseEndPoints
import app.network.api.SharingApi
import app.requests.ShareAsLinkRequest
import app.storage.response.ShareLink
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Ссылки на альбом, папку или медиа: создание и удаление на сервере (SharingApi по пути `sharing/link/{тип}`).
 */
class SharingEndpoints(private val baseEndPoints: BaseEndPoints, private val sharingApi: SharingApi) {

    /**
     * The path comes from the given endpoints, so the request goes to the environment they
     * describe; type selects the kind of object.
     */
    fun createLink(id: String, type: String): Single<ShareLink> =
        sharingApi.createSharingLink(baseEndPoints.sharingByLinkPath, type, ShareAsLinkRequest(id))

    /**
     * Same path and body as createLink; only the call differs.
     */
    fun deleteLink(id: String, type: String): Completable =
        sharingApi.deleteSharingLink(baseEndPoints.sharingByLinkPath, type, ShareAsLinkRequest(id))
}
