/*
 * Logs every error from the download status stream through Timber.
 */
package ru.telvolin.twomem.features.download

import io.reactivex.functions.Consumer
import timber.log.Timber

object MediaDownloadErrorHandler : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    Timber.e(t)
  }
}
