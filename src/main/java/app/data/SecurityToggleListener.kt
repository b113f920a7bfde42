/*
 * Reacts to the PIN switch on the security screen. It shows or hides the change-password row, the
 * divider and the touch switch, then opens the PIN screen in setup or disable mode. Visibility
 * uses the state captured when the listener was built, while the setup decision checks the
 * SecurityManager again. Either PIN screen result republishes the presenter's state.
 */
package app.data

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import app.data.di.PinScreen
import app.ui.base.ResultCallbackAdapter
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.features.security.SecurityFragment

class SecurityToggleListener(
    private val fragment: SecurityFragment,
    private val state: SecurityFragment.SecurityState
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // The three views show only when the captured state had a password and the switch is now
        // on. For example, turning the switch on with no password keeps them hidden.
        fragment.requireView().findViewById<TextView>(R.id.changePassword).setVisible(
            state.passwordSet && isChecked
        )
        fragment.requireView().findViewById<View>(R.id.divider).setVisible(
            state.passwordSet && isChecked
        )
        fragment.requireView().findViewById<Switch>(R.id.touchSwitch).setVisible(
            state.passwordSet && isChecked
        )
        val presenter = fragment.presenter() as SecurityPresenter
        // Setup is chosen only when the switch turns on and no password is stored. Turning the
        // switch off, or turning it on while a password exists, goes to disable mode.
        if (isChecked && !presenter.securityManager.isPasswordSet()) {
            presenter.router.navigateToForResult(PinScreen("setup"), ResultCallbackAdapter { _, _ -> presenter.publishState() })
        } else {
            presenter.router.navigateToForResult(PinScreen("disable"), ResultCallbackAdapter { _, _ -> presenter.publishState() })
        }
    }
}
