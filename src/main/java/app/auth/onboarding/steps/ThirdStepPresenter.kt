/*
 * Presenter for the third onboarding step that reports "/onboarding/3" through appViewModel and
 * holds the autoload dependencies as a public property.
 */
package app.auth.onboarding.steps

import android.os.Bundle
import app.autoload.AutoLoadDependencies
import app.ui.base.BaseFragment2

/**
 * Презентер третьего шага онбоардинга авотризации
 */
class ThirdStepPresenter(
    val enableAutoloadUseCase: AutoLoadDependencies
) : BaseFragment2() {

    /**
     * Both bundles are ignored, and only tracking happens here.
     */
    override fun obtainParentArguments(arguments: Bundle?, savedInstanceState: Bundle?) {
        appViewModel.trackScreen("/onboarding/3")
    }
}
