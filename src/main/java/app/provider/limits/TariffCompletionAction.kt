/*
 * Captures every argument of a result display and replays them into presenter.showResult when
 * invoked. This lets the call be deferred and passed around as a plain function.
 */
package app.provider.limits

import app.errors.ValidationException
import app.tariff.items.TariffListItem

class TariffCompletionAction(
    private val presenter: TariffChoicePresenter,
    private val isNoPaymentInstrument: Boolean,
    private val tariff: TariffListItem,
    private val error: ValidationException?,
    private val onRetry: (() -> Unit)?,
    private val onClose: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() = presenter.showResult(isNoPaymentInstrument, tariff, error, onRetry, onClose)
}
