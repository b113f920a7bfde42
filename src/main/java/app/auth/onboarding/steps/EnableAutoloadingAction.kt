/*
 * RxJava Action that, when run, sends the "enabled_autoloading" event through the third-step
 * presenter it holds.
 */
package app.auth.onboarding.steps

/**
 * Экшен после включения автозагрузки
 */
class EnableAutoloadingAction(
    private val presenter: ThirdStepPresenter
) : io.reactivex.functions.Action {
    override fun run() {
        presenter.sendEvent("enabled_autoloading")
    }
}
