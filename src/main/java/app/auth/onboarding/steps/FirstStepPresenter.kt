/*
 * Presenter for the first onboarding step that reports the screen path "/onboarding/1" through
 * appViewModel.
 */
package app.auth.onboarding.steps

import android.os.Bundle
import app.ui.base.BaseFragment2

/**
 * Презентер первого шага онбоардинга авторизации
 */
class FirstStepPresenter() : BaseFragment2() {

    /**
     * Both bundles are ignored, so tracking happens the same way on fresh and restored state.
     */
    override fun obtainParentArguments(arguments: Bundle?, savedInstanceState: Bundle?) {
        appViewModel.trackScreen("/onboarding/1")
    }
}
