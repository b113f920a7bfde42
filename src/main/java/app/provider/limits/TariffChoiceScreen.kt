/*
 * Navigation screen that creates a TariffChoiceFragment and hands it the mode string under the
 * "mode" argument key. TariffChoiceScreenFactory supplies either "setup" or "change".
 */
package app.provider.limits

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.tariff.TariffChoiceFragment

class TariffChoiceScreen(
    private val mode: String,
) : FragmentScreen() {
    override fun createFragment(): Fragment = TariffChoiceFragment().apply {
        arguments = Bundle().apply {
            putString("mode", this@TariffChoiceScreen.mode)
        }
    }
}
