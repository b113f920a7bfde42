/*
 * Builds the security screen's state from the SecurityManager and pushes it to the view through a
 * BehaviorSubject each time publishState is called. Toggle listeners call publishState again after
 * they change settings.
 */
package app.data

import android.os.Bundle
import app.ui.base.BaseFragment2
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.features.security.SecurityFragment

class SecurityPresenter(
    val securityManager: SecurityManager
) : BaseFragment2() {

    /**
     * A BehaviorSubject replays the latest state to each new subscriber, so a view that subscribes
     * after publishState still gets the current settings.
     */
    val stateSubject: BehaviorSubject<SecurityFragment.SecurityState> = BehaviorSubject.create()

    /**
     * Ignores both bundles and only reports the screen path to analytics.
     */
    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        appViewModel.trackScreen("/more/bezopasnost")
    }

    fun publishState() {
        // The two stored flags have different defaults: PIN-for-enter is false and touch-for-enter
        // is true. touchAvailable needs both biometrics and a set password, so with biometric
        // hardware but no password it is false.
        stateSubject.onNext(
            SecurityFragment.SecurityState(
                passwordSet = securityManager.isPasswordSet(),
                passwordEnabled = securityManager.prefs.getBoolean("answer_pin_for_enter", false),
                touchAvailable = securityManager.isBiometricAvailable() && securityManager.isPasswordSet(),
                touchEnabled = securityManager.prefs.getBoolean("answer_touch_for_enter", true)
            )
        )
    }
}
