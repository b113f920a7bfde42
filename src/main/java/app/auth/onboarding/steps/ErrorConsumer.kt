package app.auth.onboarding.steps

/**
 * Консумер ошибок для презентера третьего шага
 */
class ErrorConsumer(
    private val presenter: ThirdStepPresenter
) : t0.a.f0.f<Throwable> {
    override fun a(error: Throwable) = presenter.onError(error)
}
