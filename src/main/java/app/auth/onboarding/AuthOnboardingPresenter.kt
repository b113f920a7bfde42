package app.auth.onboarding

import android.os.Bundle
import app.data.SecurityManager
import app.ui.base.BaseFragment2

/**
 * Презентер онбоардинга авторизации: при создании отмечает, что онбоардинг больше не нужно показывать
 */
class AuthOnboardingPresenter(
    private val securityManager: SecurityManager
) : BaseFragment2() {

    /**
     * Runs after super.onCreate. The flag is cleared as soon as the screen is created, so
     * onboarding will not show again even if the user leaves early.
     */
    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)

        securityManager.prefs.putBoolean(
            "should_show_auth_onboarding",
            false
        )
    }
}
