package app.upload

import t0.a.f0.f

internal object ErrorLogConsumer : f<Throwable> {
    override fun a(exception: Throwable) {
        b1.a.a.d.a(exception)
    }
}
