package app.auth.onboarding.steps

/**
 * Консумер ошибок для презентера третьего шага
 */
class ErrorConsumer(
    private val presenter: ThirdStepPresenter
) : io.reactivex.functions.Consumer<Throwable> {
    /**
     * Every Throwable is passed to the presenter, with no filtering.
     */
    override fun accept(error: Throwable) {
        presenter.onError(error)
    }
}
