package app.data

import android.os.Bundle
import app.ui.base.BaseFragment
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.features.security.SecurityFragment

class SecurityPresenter(
    val securityManager: SecurityManager
) : BaseFragment() {

    val stateSubject: BehaviorSubject<SecurityFragment.SecurityState> = BehaviorSubject.create()

    override fun obtainParentArguments(arguments: Bundle?, savedInstanceState: Bundle?) {
        appViewModel.trackScreen("/more/bezopasnost", isStartForResult())
    }

    fun publishState() {
        stateSubject.onNext(
            SecurityFragment.SecurityState(
                passwordSet = securityManager.isPasswordSet(),
                pinEnterEnable = securityManager.storage.getBoolean("answer_pin_for_enter", false),
                touchEnterEnable = securityManager.isBiometricAvailable() && securityManager.isPasswordSet(),
                touchEnterAvailable = securityManager.storage.getBoolean("answer_touch_for_enter", true)
            )
        )
    }
}
