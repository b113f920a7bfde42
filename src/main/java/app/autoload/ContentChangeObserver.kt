package app.autoload

import android.database.ContentObserver
import android.os.Handler
import io.reactivex.subjects.Subject

class ContentChangeObserver(private val emitter: Subject<Unit>, handler: Handler?) :
    ContentObserver(handler) {

    /**
     * Changes made by this app also trigger a reload.
     */
    override fun deliverSelfNotifications(): Boolean = true

    override fun onChange(selfChange: Boolean) {
        emitter.onNext(Unit)
    }
}
