package ru.telvolin.twomem.features.media.item.add

import app.provider.limits.TariffFlowScreen

/**
 * Согласие в диалоге о лимите тарифа открывает смену тарифа.
 */
class ToggleChangeHandler(private val viewModel: AddMediaViewModel) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        // Declining does nothing.
        if (confirmed) viewModel.navigateTo(TariffFlowScreen(false))
    }
}
