package app.debug

import io.reactivex.functions.Consumer

object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        b1.a.a.d.a(t)
    }

}
