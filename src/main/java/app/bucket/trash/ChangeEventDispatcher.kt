/*
 * Boolean callback that, on true, has the owning screen's router navigate to the tariff choice
 * screen opened with "change"; false is ignored.
 */
package app.bucket.trash

import app.provider.limits.TariffChoiceScreen
import app.base.BaseFlowScreen

class ChangeEventDispatcher(private val owner: BaseFlowScreen) : Function1<Boolean, Unit> {
    override fun invoke(changeTariff: Boolean) {
        when(changeTariff){
            true-> owner.router().apply { TariffChoiceScreen("change").let { navigateTo(it) } }
            else->{
                /* Do nothing*/
            }
        }
    }
}
