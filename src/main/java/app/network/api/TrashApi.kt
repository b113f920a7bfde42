package app.network.api

import api.BaseEndPoints
import app.storage.response.BucketResponse
import app.storage.response.LimitResponse
import app.storage.response.Totals
import app.storage.response.TrashResponse
import io.reactivex.Single
import ru.telvolin.api.entities.Page
import ru.telvolin.api.entities.requests.TrashRequest

class TrashApi(private val baseEndPoints: BaseEndPoints, private val billingApi: BillingApi) {

    fun getTrashedItems(from: Int, to: Int): Single<Page<BucketResponse>> =
        billingApi.getTrashedItems(baseEndPoints.trashPath, from, to)

    fun getMetaData(): Single<Totals> = billingApi.getMetaData(baseEndPoints.trashPath)

    /**
     * Sends the request as a one-item batch and returns the first reply. An empty reply fails the
     * Single with NoSuchElementException.
     */
    fun toTrash(request: TrashRequest): Single<TrashResponse> =
        toTrash(listOf(request)).map { it.first() }

    fun toTrash(requests: List<TrashRequest>): Single<List<TrashResponse>> =
        billingApi.toTrash(baseEndPoints.trashPath, requests)

    fun restoreBatch(requests: List<TrashRequest>): Single<List<TrashResponse>> =
        billingApi.restoreBatch(baseEndPoints.trashPath, requests)

    fun deleteBatch(requests: List<TrashRequest>): Single<List<TrashResponse>> =
        billingApi.deleteBatch(baseEndPoints.trashPath, requests)

    /**
     * Limits use tariffPath, not trashPath.
     */
    fun getLimits(): Single<LimitResponse> = billingApi.getLimits(baseEndPoints.tariffPath)
}
