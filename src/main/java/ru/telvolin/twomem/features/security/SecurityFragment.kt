/*
 * Renders the security settings screen from SecurityState values that the presenter emits on
 * stateSubject. When the view is created the presenter is asked to publish its state, and the
 * subscription set up in subscribeToEvents redraws the change-password row, the divider and the
 * two switches on the main thread. Each switch has its listener removed while its checked value is
 * set and then re-attached, so updates made by code do not reach the listeners.
 */
package ru.telvolin.twomem.features.security

import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import app.data.SecurityChangeClickListener
import app.data.SecurityPresenter
import app.data.SecurityToggleListener
import app.data.TouchEnterToggleListener
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment

class SecurityFragment : ScreenFragment<SecurityPresenter>(SecurityPresenter::class.java, R.layout.fragment_security) {

    fun presenter(): SecurityPresenter = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes stateSubject emit, so that the subscription renders the screen from the
        // presenter's current state.
        presenter().publishState()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        val states = presenter().stateSubject
            .distinctUntilChanged()
        states.observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe { state ->
                requireView().findViewById<TextView>(R.id.changePassword).setVisible(state.passwordSet && state.passwordEnabled)
                requireView().findViewById<View>(R.id.divider).setVisible(state.passwordSet && state.passwordEnabled)
                requireView().findViewById<TextView>(R.id.changePassword).setOnClickListener(SecurityChangeClickListener(this))
                requireView().findViewById<Switch>(R.id.passwordSwitch).let {
                    val isChecked = state.passwordEnabled
                    // The toggle listener is built from the state being rendered, so each emission
                    // replaces it with one that holds the newest state.
                    val listener = SecurityToggleListener(this, state)
                    it.setVisible(true)
                    // Detach the listener so that restoring the state does not trigger it
                    it.setOnCheckedChangeListener(null)
                    it.isChecked = isChecked
                    it.setOnCheckedChangeListener(listener)
                }
                requireView().findViewById<Switch>(R.id.touchSwitch).let {
                    val isChecked = state.touchEnabled
                    val listener = TouchEnterToggleListener(this)
                    // This reads the password switch that was checked a few lines above, so the
                    // password block must run first. Example: touch is available but the password
                    // is disabled, so the touch switch is hidden.
                    it.setVisible(state.touchAvailable && requireView().findViewById<Switch>(R.id.passwordSwitch).isChecked)
                    it.setOnCheckedChangeListener(null)
                    it.isChecked = isChecked
                    it.setOnCheckedChangeListener(listener)
                }
            }
            .add()
    }

    /**
     * Holds the four flags one render needs.
     */
    class SecurityState(
        val passwordSet: Boolean,
        val passwordEnabled: Boolean,
        val touchAvailable: Boolean,
        val touchEnabled: Boolean
    )

    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            // Clears the settings built for an earlier screen before this screen's app bar, home
            // indicator and title are applied.
            reset()
            showAppBar()
            withHomeIndicator()
            navigationInfo.title = getString(R.string.security_more_title)
            pushNavigationInfo()
        }
    }

    companion object {
    }
}
