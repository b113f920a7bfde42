/*
 * Opens the PIN screen in "change" mode when the view is clicked, navigating through the
 * fragment's presenter, which it casts to SecurityPresenter.
 */
package app.data

import android.view.View
import app.data.di.PinScreen
import ru.telvolin.twomem.features.security.SecurityFragment

class SecurityChangeClickListener(
    private val fragment: SecurityFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val presenter = fragment.presenter() as SecurityPresenter
        presenter.navigateTo(PinScreen("change"))
    }
}
