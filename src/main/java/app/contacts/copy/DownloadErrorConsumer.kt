package app.contacts.copy

import ru.telvolin.twomem.R

class DownloadErrorConsumer<T>(val presenter: ContactsCopyViewModel) : t0.a.f0.f<Throwable> {
    override fun a(e: Throwable) {
        presenter.obtainError(R.string.error_download_copy, retry = RetryDownloadAction(this))
    }
}
