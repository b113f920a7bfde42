package more

import android.os.Bundle

/** Возврат со страницы активации Премиума: если Премиума у пользователя не было, его тариф загружается заново. */
class PremiumActivationHandler(private val viewModel: MoreViewModel, private val isPremiumUser: Boolean) :
    (Int, Bundle?) -> Unit {

    override fun invoke(resultCode: Int, data: Bundle?) {
        // The result code and data do not matter; only the premium state from before the page
        // decides whether to reload.
        if (!isPremiumUser) viewModel.refresh()
    }
}
