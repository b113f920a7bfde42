/*
 * Creates a TariffFlowFragment whose "isSetup" argument carries setupMode, which defaults to true.
 * This is the same key that TariffChoiceScreenFactory reads to choose between setup and change
 * mode.
 */
package app.provider.limits

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.options.TariffFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class TariffFlowScreen(
    private val setupMode: Boolean = true,
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val tariffFlowFragment = TariffFlowFragment()
        tariffFlowFragment.arguments = Bundle().apply {
            putBoolean("isSetup", setupMode)
        }
        return tariffFlowFragment
    }
}
