/*
 * When called with true, navigates to TariffChoiceScreen with the argument change. Calling it with
 * false does nothing.
 */
package app.di.factories

import app.provider.limits.TariffChoiceScreen

class SelectionModeListener(private val owner: BaseFragment2) : Function1<Boolean, Unit> {
    override fun invoke(source: Boolean) {
        if (source) {
            owner.getRouter().navigateTo(TariffChoiceScreen("change"))
        }
    }
}
