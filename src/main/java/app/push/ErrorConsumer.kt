package app.push

import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        b1.a.a.d.a(t)
    }
}
