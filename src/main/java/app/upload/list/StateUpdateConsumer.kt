/*
 * Stores each emitted value as the view model's current uploadInfo. Other types throw
 * ClassCastException.
 */
package app.upload.list

import app.upload.UploadInfo
import io.reactivex.functions.Consumer

class StateUpdateConsumer<T>(private val presenter: UploadsViewModel) : Consumer<T> {

    override fun accept(t: T) {
        presenter.uploadInfo = t as UploadInfo
    }
}
