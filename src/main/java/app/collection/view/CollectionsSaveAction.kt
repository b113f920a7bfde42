/*
 * Runs as a no-argument callback on the worker's album DAO. It first calls deleteByIds with the
 * single key "Collection", then saves every response mapped to an Album by
 * CollectionResponseMapper.
 */
package app.collection.view

import ru.telvolin.api.entities.response.CollectionsResponse
import ru.telvolin.twomem.features.media.album.collections.LoadCollectionsWorker

/** Replaces the stored albums of type "Collection" with the loaded ones. */
class CollectionsSaveAction(private val worker: LoadCollectionsWorker.ResponseHandler, private val response: List<CollectionsResponse>, private val mapper: CollectionResponseMapper) : () -> Unit {
    override fun invoke() {
        worker.outer.albumDao.deleteByIds(listOf("Collection"))
        worker.outer.albumDao.saveAll(response.map { mapper.transform(it) })
    }
}
