/*
 * Creates a new PinFragment each time, storing the mode under the "setup_pin" argument key. Modes
 * passed elsewhere include "setup", "change", "disable" and "enter".
 */
package app.data.di

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.security.pin.PinFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class PinScreen(
    private val mode: String
) : SupportAppScreen() {
    override fun getFragment(): Fragment = PinFragment().apply {
        arguments = Bundle().apply {
            putString("setup_pin", mode)
        }
    }
}
