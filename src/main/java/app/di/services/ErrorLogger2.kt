package app.di.services

import io.reactivex.functions.Consumer

object ErrorLogger2 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        b1.a.a.d.a(t)
    }
}
