package app.auth.onboarding.steps

/**
 * Экшен после включения автозагрузки
 */
class EnableAutoloadingAction(
    private val presenter: ThirdStepPresenter
) : t0.a.f0.a {
    override fun run() {
        x.a.a.a.x0.m.j1.b.a(presenter, "enabled_autoloading", null, 2, null)
    }
}
