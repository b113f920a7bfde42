package app.security.fingerprint

object NoOpAction : t0.a.f0.a {
    override fun run() = Unit
}
