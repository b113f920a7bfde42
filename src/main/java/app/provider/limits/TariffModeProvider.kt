/*
 * Reads the fragment's mode on every call, so each caller gets its current value.
 */
package app.provider.limits

import ru.telvolin.twomem.features.tariff.TariffChoiceFragment

class TariffModeProvider(private val fragment: TariffChoiceFragment) : () -> String {
    override fun invoke(): String {
        return fragment.mode
    }
}
