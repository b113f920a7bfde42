/*
 * Drives the PIN screens. startMode either clears the PIN at once or starts a flow, onPinEntered
 * runs the enter-then-confirm setup, and onWrongAttempt counts down failed attempts. Results reach
 * the view as string codes on a BehaviorSubject, and attempt warnings go out as a named event.
 * firstPin keeps the first entry between the two setup calls.
 */
package app.data.di

import analytics.AnalyticsEvent
import app.data.SecurityManager
import app.di.presenter.GetStartFlowUseCase
import app.ui.base.BaseFragment2
import app.ui.base.NamedEventWithPayload
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R

class PinPresenter(
    private val securityManager: SecurityManager,
    private val startFlow: GetStartFlowUseCase
) : BaseFragment2() {
    private var awaitingConfirm: Boolean = false
    private var firstPin: String? = null
    /**
     * Starts at 5 and is never reset here, so the fifth wrong attempt on one presenter instance
     * logs out.
     */
    private var attemptsLeft = 5
    private var attemptsLeftLimit: Int? = null

    val stateSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private var locked = false
    private var pinMode: String? = null

    /**
     * "disable" works at once: it turns off the PIN flag and removes the stored PIN, then emits
     * success. Any other mode string asks the start-flow use case for a screen and makes it the
     * new root.
     */
    fun startMode(mode: String) {
        when (mode) {
            "disable" -> {
                securityManager.prefs.putBoolean("answer_pin_for_enter", false)
                securityManager.prefs.remove("pin")
                stateSubject.onNext("success_disable_pin")
            }
            else -> {
                // The result is observed on the main thread before newRootScreen changes
                // navigation; errors go to onError.
                startFlow.execute(false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ flowRouter().newRootScreen(it) }, { onError(it) })
                    .add()
            }
        }
    }

    /**
     * The first call stores the PIN and asks for it again. The second call compares the two: a
     * match saves the PIN and turns on PIN-for-enter, and a mismatch clears firstPin so setup
     * starts over. For example, 1234 then 1243 emits retry_setup_pin and then error_setup_pin, and
     * the next entry counts as a new first PIN.
     */
    fun onPinEntered(pin: String) {
        val first = firstPin
        if (first == null) {
            firstPin = pin
            awaitingConfirm = true
            stateSubject.onNext("retry_setup_pin")
        } else if (pin == first) {
            analytics.tracker.track(
                AnalyticsEvent(screen, "esche", "confirmed", "bezopasnost", "conversions")
            )
            securityManager.prefs.putBoolean("answer_pin_for_enter", true)
            securityManager.prefs.putValue("pin", pin)
            stateSubject.onNext("success_setup_pin")
        } else {
            firstPin = null
            awaitingConfirm = false
            showMessage(R.string.error_setup_password_title)
            stateSubject.onNext("error_setup_pin")
        }
    }

    /**
     * The decrement stops at zero, so attemptsLeft never goes negative. At zero the user is logged
     * out with no warning, and later calls log out again. Otherwise, for example going from 5 to
     * 4, it emits error_auth_pin or error_change_pin and publishes a warning built for 4 attempts.
     */
    fun onWrongAttempt(authError: Boolean) {
        if (attemptsLeft > 0) {
            attemptsLeft--
        }
        if (attemptsLeft == 0) {
            logout()
        } else {
            stateSubject.onNext(if (authError) "error_auth_pin" else "error_change_pin")
            // The count is passed twice: once to pick the plural form and once as the number to
            // format.
            val str1 = resourcesProvider.getQuantityString(R.plurals.attempt, attemptsLeft, attemptsLeft)
            val str2 = getFormattedString(R.string.your_attempts, str1)
            publishEvent(NamedEventWithPayload("attempts_warning", str2))
        }
    }

}
