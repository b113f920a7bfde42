package app.security.fingerprint

object ErrorLogConsumer : t0.a.f0.f<Throwable> {
    override fun a(t: Throwable) {
        b1.a.a.d.a(t)
    }
}
