package premium

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.feature.user.dao.UserRepository
import app.provider.limits.TariffChoiceScreen
import app.user.model.UserEntity
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import ru.telvolin.twomem.features.premium.banner.SendPremiumShowConfirmationWorker
import java.util.Locale

/**
 * Премиум-баннер: пользователю с Премиумом — что даёт его тариф, остальным — предложение подключить Премиум.
 * Показанный баннер подтверждается серверу (SendPremiumShowConfirmationWorker).
 */
class PremiumViewModel(
    private val userRepository: UserRepository,
    private val workManager: WorkManager
) : BaseFragmentViewModel() {

    /**
     * Sent as screenKey with every button-tap event.
     */
    val screenName = "/premium"

    /** Что показывает баннер: null, пока о пользователе ничего не известно */
    var premiumState: PremiumState? = null
        private set

    /** Тариф, о котором баннер */
    var premiumType = PREMIUM
        private set

    /** Сообщать ли о закрытии шторки жестом: пока баннер не закрыт кнопкой */
    var shouldReportClose = true
        /**
         * Cleared in close before the dismiss, so a close already tracked as a tap does not count
         * as a swipe close.
         */
        private set

    val closeCommand = Command { sendEvent(ScreenDialogFragment.DISMISS) }

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // With no stored user, premiumState stays null and onShown sends nothing.
        premiumState = userRepository.userDao.getUser()?.let(::premiumState)
    }

    private fun premiumState(user: UserEntity): PremiumState {
        val banner = if (user.isPremium()) {
            // Only a premium user changes the tariff name. Everyone else keeps PREMIUM, and so
            // does a premium user with no tariffName.
            premiumType = user.tariffName ?: PREMIUM
            PremiumBanner("info", null, null, getFormattedString(R.string.premium_detail))
        } else {
            PremiumBanner(
                "action",
                getFormattedString(R.string.premium_action_title),
                getFormattedString(R.string.premium_action_description),
                getFormattedString(R.string.premium_action)
            )
        }
        // Возможности — те, что даёт подключённый Премиум
        val features = if (user.isPremium()) user.features.orEmpty() else emptyList()
        // A user without premium gets an empty list even when the user has features.
        return PremiumState(banner, features.map { PremiumItem(featureTitle(it)) })
    }

    /**
     * An unknown feature key is shown as the raw key.
     */
    private fun featureTitle(feature: String) = when (feature) {
        "files" -> getFormattedString(R.string.premium_feature_files)
        "contacts" -> getFormattedString(R.string.premium_feature_contacts)
        "video" -> getFormattedString(R.string.premium_feature_video)
        else -> feature
    }

    /** Баннер на экране: сервер узнаёт, что его показали */
    fun onShown() {
        // Each call enqueues a new one-time request, so showing the banner twice sends two
        // confirmations.
        if (premiumState == null) return
        workManager.enqueue(OneTimeWorkRequest.Builder(SendPremiumShowConfirmationWorker::class.java).build())
    }

    fun onCloseClicked() {
        close("zakryt")
    }

    fun onExcellentClicked() {
        close("otlichno")
    }

    /** Подробнее: выбор тарифа */
    fun onDetailClicked() {
        // The tap is tracked and the dismiss is requested before navigating to tariff choice.
        close("podrobnee")
        router.navigateTo(TariffChoiceScreen("change"))
    }

    private fun close(label: String) {
        shouldReportClose = false
        // Each button tap is tracked with its own label. productName is the tariff name lowercased
        // in the device locale.
        analytics.tracker.track(
            AnalyticsEvent(
                screenKey = screenName,
                event = "premium",
                eventAction = "element_tap",
                eventLabel = label,
                eventContent = "popup",
                productName = premiumType.lowercase(Locale.getDefault())
            )
        )
        closeCommand.execute()
    }

    companion object {
        /**
         * Also the fallback when a premium user's tariffName is null.
         */
        const val PREMIUM = "Премиум"
    }
}
