/*
 * Screen whose fragment is a new PinFlowFragment with no arguments, created each time navigation
 * asks for it.
 */
package app.data.di

import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.security.pin.PinFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class PinFlowScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = PinFlowFragment()
}
