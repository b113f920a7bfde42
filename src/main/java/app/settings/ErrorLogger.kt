package app.settings

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        b1.a.a.d.a(t)
    }
}
