/*
 * On a send error, it only hides the progress indicator; the throwable itself is ignored.
 */
package app.support

import io.reactivex.functions.Consumer

class HideProgressConsumer(private val presenter: WriteToUsPresenter) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        presenter.sendEvent("hide_progress")
    }
}
