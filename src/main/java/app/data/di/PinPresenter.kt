package app.data.di

import analytics.AnalyticsEvent
import app.data.SecurityManager
import app.di.presenter.GetStartFlowUseCase
import app.ui.base.BaseFragment
import app.ui.base.NamedEventWithPayload
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R

class PinPresenter(
    private val securityManager: SecurityManager,
    private val startFlow: GetStartFlowUseCase
) : BaseFragment() {
    private var awaitingConfirm: Boolean = false
    private var firstPin: String? = null
    private var attemptsLeft = 5
    private var attemptsLeftLimit: Int? = null

    private val stateSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private var locked = false
    private var pinMode: String? = null

    fun startMode(mode: String) {
        when (mode) {
            "disable" -> {
                stateSubject.onNext("success_disable_pin")
            }
            else -> {
                cicerone.c(startFlow(attemptsLeftLimit))
            }
        }
    }

    fun onPinEntered(pin: String) {
        val first = firstPin
        if (first == null) {
            firstPin = pin
            awaitingConfirm = true
            stateSubject.onNext("retry_setup_pin")
        } else if (pin == first) {
            analytics.tracker.track(
                AnalyticsEvent(screenName, "esche", "confirmed", "bezopasnost", "conversions")
            )
            x.a.a.a.x0.m.j1.b.a(securityManager.storage.preferences, "answer_pin_for_enter", true)
            x.a.a.a.x0.m.j1.b.a(securityManager.storage.preferences, "pin", pin)
            stateSubject.onNext("success_setup_pin")
        } else {
            firstPin = null
            awaitingConfirm = false
            showError(R.string.error_setup_password_title)
            stateSubject.onNext("error_setup_pin")
        }
    }

    fun onWrongAttempt(authError: Boolean) {
        if (attemptsLeft > 0) {
            attemptsLeft--
        }
        if (attemptsLeft == 0) {
            onUnauthorized()
        } else {
            stateSubject.onNext(if (authError) "error_auth_pin" else "error_change_pin")
            val str1 = resourcesProvider.getQuantityString(R.plurals.attempt, attemptsLeft, attemptsLeft)
            val str2 = getString(R.string.your_attempts, str1)
            sendEvent(NamedEventWithPayload("attempts_warning", str2))
        }
    }

}
