/*
 * Reacts to a tariff validation result in one of three ways. It starts web SSO when there is no
 * payment instrument, shows an error result with a retry path when validation fails, or otherwise
 * shows a success result for the captured tariff.
 */
package app.provider.limits

import app.tariff.validation.TariffValidation
import app.errors.ValidationException
import app.tariff.items.TariffListItem
import io.reactivex.functions.Consumer
import ru.telvolin.twomem.common.extensions.applySchedulers

class TariffPaymentHandler(
    val presenter: TariffChoicePresenter,
    val retryTariff: TariffListItem,
    private val tariff: TariffListItem,
) : Consumer<TariffValidation> {
    override fun accept(it: TariffValidation) {
        when {
            // This branch is checked first, so a missing payment instrument wins over failed
            // validation. The SSO URL request is subscribed through the presenter with its
            // disposable registered there, and the URL reaches TariffSsoListener.
            it.isNoPaymentInstrument -> {
                presenter.addDisposable(
                    presenter.subscribeTo(
                        presenter.ssoRepository.getSsoUrl().applySchedulers(),
                        TariffSsoListener(presenter)
                    )
                )
            }
            // isNoPaymentInstrument is always false at this point. Null invalid reasons become an
            // empty list, the result shows presenter.selectedTariff, and retry goes through
            // TariffRetryListener to retryTariff.
            it.notValid() -> {
                presenter.showResult(
                    it.isNoPaymentInstrument,
                    presenter.selectedTariff,
                    ValidationException(it.invalidReasons() ?: emptyList(), it.isNotEnoughSpace),
                    TariffRetryListener(this),
                )
            }
            else -> {
                presenter.showResult(it.isNoPaymentInstrument, tariff)
            }
        }
    }
}
