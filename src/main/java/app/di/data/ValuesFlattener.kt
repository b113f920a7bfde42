package app.di.data

import io.reactivex.functions.Function

class ValuesFlattener : Function<Map<*, *>, Any> {
  override fun apply(map: Map<*, *>): Any {
    return x.r.g.l(map.values)
  }

  companion object {

    val instance = ValuesFlattener()
  }
}
