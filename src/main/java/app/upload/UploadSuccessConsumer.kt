package app.upload

import io.reactivex.functions.Consumer

internal class UploadSuccessConsumer<in T>(val tracker: Uploader) : Consumer<T> {

    override fun accept(t: T) {
        tracker.trackUploadContacts.onNext(true)
    }

}
