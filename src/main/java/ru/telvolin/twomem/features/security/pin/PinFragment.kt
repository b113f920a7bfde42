package ru.telvolin.twomem.features.security.pin

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.curtain.CurtainHolder
import app.data.SecurityManager
import app.data.di.PinPresenter
import app.data.di.PinSuccessHandler
import app.security.fingerprint.BiometricAuthenticator
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.presentation.flow.FlowFragment
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import ru.telvolin.twomem.common.presentation.viewmodel.EventWithPayload

/**
 * Ввод ПИН-кода: вход в приложение ("enter"), установка ("setup"), смена ("change") и отключение ("disable").
 */
class PinFragment : ScreenFragment<PinPresenter>(PinPresenter::class.java, R.layout.fragment_pin),
    BiometricAuthenticator.AuthenticationCallback {

    @Inject
    lateinit var curtainHolder: CurtainHolder

    @Inject
    lateinit var biometricAuthenticator: BiometricAuthenticator

    @Inject
    lateinit var securityManager: SecurityManager

    /**
     * The mode comes from the "setup_pin" argument. With no arguments or no such key it is
     * "enter".
     */
    private val mode: String
        get() = arguments?.getString("setup_pin") ?: "enter"

    /** При смене кода сначала проверяется текущий */
    private var currentPinChecked = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as FlowFragment<*>).viewModel.screenData.showPinScreen(this)
    }

    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            reset()
            hideAppBar()
            pushNavigationInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The curtain is hidden as soon as the PIN screen is shown.
        curtainHolder.curtainView?.hideCurtain()
        showMessage(if (mode == "setup") R.string.pin_setup_message else R.string.pin_enter_message)

        view.findViewById<EditText>(R.id.pin).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // On the fourth character the field is cleared before the code is handled, so the
                // next code starts empty. The clear calls afterTextChanged again with length 0,
                // which is ignored.
                if (s.length == PIN_LENGTH) {
                    val pin = s.toString()
                    s.clear()
                    onPinCompleted(pin)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        val isEnter = mode == "enter"
        view.findViewById<TextView>(R.id.forget_code).run {
            setVisible(isEnter)
            setOnClickListener {
                viewModel.showAlert(
                    AlertParams(
                        messageRes = R.string.pin_forget_message,
                        positiveTextRes = R.string.pin_forget_confirm,
                        cancelTextRes = R.string.pin_use_code,
                        onPositive = PinSuccessHandler(viewModel)
                    )
                )
            }
        }
        // Biometrics are offered only on entry, when available and unless the preference is off;
        // the preference defaults to on.
        val touchEnabled = isEnter && securityManager.isBiometricAvailable() &&
                securityManager.prefs.getBoolean("answer_touch_for_enter", true)
        view.findViewById<View>(R.id.touchImage).run {
            setVisible(touchEnabled)
            setOnClickListener { biometricAuthenticator.authenticate(this@PinFragment, this@PinFragment) }
        }
        // The prompt opens by itself only on first creation, not after the screen is recreated.
        if (touchEnabled && savedInstanceState == null) {
            biometricAuthenticator.authenticate(this, this)
        }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        viewModel.stateSubject
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(::onState)
            .add()
    }

    /**
     * Only "attempts_warning" is handled here; its payload must be a CharSequence or the cast
     * throws.
     */
    override fun obtainEvent(event: Event) {
        if (event is EventWithPayload && event.name == "attempts_warning") {
            requireView().findViewById<TextView>(R.id.enterPinInfo).text = event.payload as CharSequence
        }
    }

    private fun onPinCompleted(pin: String) {
        // Without a stored "pin", no entered code matches.
        val isCurrentPin = pin == securityManager.prefs.sharedPreferences.getString("pin", null)
        when {
            // && binds tighter than ||. In setup, or in change after the current code was checked,
            // the entry is the new code and is not compared.
            mode == "setup" || mode == "change" && currentPinChecked -> viewModel.onPinEntered(pin)
            // A wrong code counts as a failed attempt; the flag is true only on entry.
            !isCurrentPin -> viewModel.onWrongAttempt(mode == "enter")
            // The correct current code in change mode only unlocks the next step: the next four
            // digits become the new code.
            mode == "change" -> {
                currentPinChecked = true
                showMessage(R.string.pin_setup_message)
            }
            else -> viewModel.startMode(mode)
        }
    }

    private fun onState(state: String) {
        when (state) {
            "retry_setup_pin" -> showMessage(R.string.pin_retry_message)
            "error_setup_pin" -> showMessage(R.string.pin_setup_message)
            "success_setup_pin", "success_disable_pin" -> viewModel.onResult(Activity.RESULT_OK)
        }
    }

    private fun showMessage(messageRes: Int) {
        requireView().findViewById<TextView>(R.id.enterPinMessage).setText(messageRes)
    }

    override fun onAuthenticationSucceeded() {
        // Biometric success is handled like a correct code.
        viewModel.startMode(mode)
    }

    /**
     * Biometric errors, failures and cancels are ignored; entering the code stays available.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = Unit

    override fun onAuthenticationFailed() = Unit

    override fun onCancelled() = Unit

    companion object {
        private const val PIN_LENGTH = 4
    }
}
