/*
 * Shows a download error with a retry action that calls the view model's download handler again.
 */
package app.contacts.copy

import io.reactivex.functions.Consumer
import ru.telvolin.twomem.R

class DownloadErrorConsumer<T>(val presenter: ContactsCopyViewModel) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.showError(e, R.string.error_download_copy, retry = RetryDownloadAction(this))
    }
}
