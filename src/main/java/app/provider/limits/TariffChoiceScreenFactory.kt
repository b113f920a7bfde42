/*
 * Turns the "isSetup" boolean argument into a TariffChoiceScreen mode. True gives "setup", while
 * false, a missing key or null arguments give "change".
 */
package app.provider.limits

import android.os.Bundle
import app.flow.fragment.ScreenArgsFragment
import ru.terrakok.cicerone.Screen

class TariffChoiceScreenFactory : ScreenArgsFragment() {
    override fun createScreen(args: Bundle?): Screen {
        return (args ?: Bundle()).let { bundle ->
            TariffChoiceScreen(
                mode = if (bundle.getBoolean("isSetup")) "setup" else "change",
            )
        }
    }
}
