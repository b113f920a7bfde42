package app.data

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import app.data.di.PinScreen
import app.di.providers.visible
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.security.SecurityFragment

class SecurityToggleListener(
    private val fragment: SecurityFragment,
    private val state: SecurityFragment.SecurityState
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        fragment.requireView().findViewById<TextView>(R.id.changePassword).visible(
            state.passwordSet && isChecked
        )
        fragment.requireView().findViewById<View>(R.id.divider).visible(
            state.passwordSet && isChecked
        )
        fragment.requireView().findViewById<Switch>(R.id.touchSwitch).visible(
            state.passwordSet && isChecked
        )
        val presenter = fragment.presenter() as SecurityPresenter
        if (isChecked && !presenter.securityManager.isPasswordSet()) {
            presenter.navigateForResult(PinScreen("setup")) {
                presenter.publishState()
            }
        } else {
            presenter.navigateForResult(PinScreen("disable")) {
                presenter.publishState()
            }
        }
    }
}
