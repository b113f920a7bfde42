/*
 * Receives a storage space response and discards it without any effect.
 */
package app.di.data

import io.reactivex.functions.Consumer
import ru.telvolin.api.entities.response.StorageSpaceResponse

object StorageSpaceConsumer : Consumer<StorageSpaceResponse> {
    override fun accept(storage: StorageSpaceResponse) = Unit
}
