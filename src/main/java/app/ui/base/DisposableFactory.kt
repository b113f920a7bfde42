package app.ui.base

class DisposableFactory : () -> t0.a.d0.b {

    override fun invoke(): t0.a.d0.b {
        return t0.a.d0.b()
    }

    companion object {
        @JvmField
        val INSTANCE = DisposableFactory()
    }
}
