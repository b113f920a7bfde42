package app.files.search

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Shared selector, so an empty query is emitted at once while typing waits.
 */
class QueryDebounceSelector : Function<String, ObservableSource<Long>> {

  companion object {
    val instance = QueryDebounceSelector()
  }

  // An empty query is not delayed; any other waits 300 ms.
  override fun apply(t: String): ObservableSource<Long> {
    return if (t.isEmpty()) Observable.just(0L) else Observable.timer(300, TimeUnit.MILLISECONDS)
  }
}
