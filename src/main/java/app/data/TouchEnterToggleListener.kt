/*
 * Saves the touch-for-enter switch value to the SecurityManager prefs and then republishes the
 * security state. The write must come first because publishState reads that same key.
 */
package app.data

import android.widget.CompoundButton
import ru.telvolin.twomem.features.security.SecurityFragment

class TouchEnterToggleListener(
    private val fragment: SecurityFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val presenter = fragment.presenter() as SecurityPresenter
        presenter.securityManager.prefs.putBoolean("answer_touch_for_enter", isChecked)
        presenter.publishState()
    }
}
