package app.files.search

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import t0.a.g0.e.e.q

class QueryDebounceSelector : Function<String, ObservableSource<Long>> {

  companion object {
    val instance = QueryDebounceSelector()
  }

  // An empty query is not delayed; any other waits 300 ms.
  @Suppress("UNCHECKED_CAST")
  override fun apply(t: String): ObservableSource<Long> {
    return if (t.isEmpty()) q.c_3 as ObservableSource<Long> else Observable.timer(300, TimeUnit.MILLISECONDS)
  }
}
