package ru.telvolin.twomem.features.security

import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.disposeOnDestroy
import ru.telvolin.twomem.common.extensions.visibleOrGone
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment

class SecurityFragment : ScreenFragment<SecurityViewModel>(SecurityViewModel::class.java, R.layout.fragment_security) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter().publishState()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        val states = presenter().securityStateSubject
            .distinctUntilChanged()
        disposeOnDestroy(
            observe(states) { state ->
                requireView().findViewById<TextView>(R.id.changePassword).visibleOrGone = state.passwordSet && state.passwordEnabled
                requireView().findViewById<View>(R.id.divider).visibleOrGone = state.passwordSet && state.passwordEnabled
                requireView().findViewById<TextView>(R.id.changePassword).setOnClickListener(SecurityChangeClickListener(this))
                requireView().findViewById<Switch>(R.id.passwordSwitch).let {
                    val isChecked = state.passwordEnabled
                    val listener = SecurityToggleListener(this, state)
                    it.visibleOrGone = true
                    // Detach the listener so that restoring the state does not trigger it
                    it.setOnCheckedChangeListener(null)
                    it.isChecked = isChecked
                    it.setOnCheckedChangeListener(listener)
                }
                requireView().findViewById<Switch>(R.id.touchSwitch).let {
                    val isChecked = state.touchEnabled
                    val listener = TouchEnterToggleListener(this)
                    it.visibleOrGone = state.touchAvailable && requireView().findViewById<Switch>(R.id.passwordSwitch).isChecked
                    it.setOnCheckedChangeListener(null)
                    it.isChecked = isChecked
                    it.setOnCheckedChangeListener(listener)
                }
            }
        )
    }

    class SecurityState(
        val passwordSet: Boolean,
        val passwordEnabled: Boolean,
        val touchAvailable: Boolean,
        val touchEnabled: Boolean
    )

    override fun updateNavigationComponents() {
        val components = navigationComponents()
        components.resetToolbar()
        components.toolbar.title = getString(R.string.security_more_title)
        components.showBackButton()
        components.hideTabBar()
        components.commit()
    }

    companion object {
    }
}
