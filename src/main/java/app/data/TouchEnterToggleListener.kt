package app.data

import android.widget.CompoundButton
import ru.telvolin.twomem.features.security.SecurityFragment

class TouchEnterToggleListener(
    private val fragment: SecurityFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val presenter = fragment.presenter() as SecurityPresenter
        x.a.a.a.x0.m.j1.b.a(presenter.securityManager.storage.preferences, "answer_touch_for_enter", isChecked)
        presenter.publishState()
    }
}
