package more

import analytics.AnalyticsEvent
import android.os.Bundle
import app.cache.factory.BadgeInfoHandler
import app.cache.factory.PreferenceTracker
import app.di.providers.Optional
import app.feature.user.dao.UserRepository
import app.network.api.TariffApi2
import app.provider.limits.SetupTariffUseCase
import app.ui.base.BaseFragment2
import app.user.model.UserEntity
import events.ScreenEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import rating.RatingInteractor
import ru.telvolin.twomem.R
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Модель экрана «Ещё»: пользователь и его тариф (как их загружают настройки), бонусы тарифа, оценка приложения,
 * значок старого приложения, привязка карты через страницу кошелька.
 */
class MoreViewModel(
    private val userRepository: UserRepository,
    val tariffApi: TariffApi2,
    private val setupTariffUseCase: SetupTariffUseCase,
    val badgeManager: BadgeInfoHandler,
    val ratingInteractor: RatingInteractor,
    preferenceTracker: PreferenceTracker
) : BaseFragment2() {

    /**
     * This subject has no initial value. userStream and tariffUpdates() stay silent, and
     * currentTariff() returns null, until the first load succeeds.
     */
    private val user = BehaviorSubject.create<UserEntity>()

    val userStream: Observable<MoreUser> = user.map(::MoreUser)

    val userTariff = UserTariff(user)

    /** Значок Премиума у аватара: тариф пользователя — Премиум */
    val premiumFlag = PremiumFlag(user)

    val premiumInfo = PremiumInfoSource()

    /** Адрес открытой страницы кошелька (пусто — страница закрыта) */
    val ssoUrlStream: BehaviorSubject<Optional<out String>> = BehaviorSubject.createDefault(Optional.empty<String>())

    val promoStream = PromoStream()

    val old2memBadgeSource = Old2memBadgeSource(preferenceTracker)

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // The user is loaded as soon as the screen is created.
        refresh()
    }

    fun refresh() {
        // A failed load shows error_load_data and leaves the last loaded user in place.
        userRepository.getUser(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(user::onNext, Consumer(obtainError(R.string.error_load_data)))
            .add()
    }

    fun trackWidget(gtmClick: String) = track("element_tap", gtmClick)

    fun trackWidgetShown(name: String) = track("element_show", name)

    /**
     * Every event goes under the category "esche", together with this model's screen.
     */
    fun track(action: String, label: String) = analytics.tracker.track(AnalyticsEvent(screen, "esche", action, label))

    fun openRequest(screen: SupportAppScreen) = router.navigateTo(screen)

    /** Активация Премиума на странице: по возвращении обработчик узнаёт, подключён ли он */
    fun startPremium(screen: SupportAppScreen, handler: PremiumActivationHandler) = startForResult(screen, handler)

    /** Привязка другой карты: открывается страница кошелька */
    fun chooseCard() {
        // The wallet page opens when ssoUrlStream carries an address. On failure, the stream keeps
        // its previous value.
        tariffApi.getSsoUrl()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ssoUrlStream.onNext(Optional.of(it)) }, Consumer(obtainError(R.string.error_load_data)))
            .add()
    }

    /**
     * Переход страницы кошелька: адрес с результатом привязки карты (bindingId, userId, msisdn) подключает тариф
     * пользователя с этой картой; адрес с кодом ошибки показывает ошибку.
     */
    fun handleSsoRequest(url: String, method: String, header: String) {
        // Page loads whose address has no bindingId are ignored.
        if (!url.contains("bindingId=")) return
        // An errorCode other than "0" is an error; errorCode=0, or no errorCode at all, continues.
        // For example, "...bindingId=7&errorCode=5" shows the error.
        if (url.contains("errorCode=") && url.substringAfter("errorCode=").substringBefore("&") != "0") {
            publishEvent(ScreenEvent("show_error"))
            return
        }
        // Without a loaded user there is no tariff to set up, so the address is ignored.
        val tariffId = user.value?.tariffId ?: return
        setupTariffUseCase.setupTariff(tariffId, url.param("bindingId"), url.param("userId"), url.param("msisdn"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The returned user replaces the old one first; then the empty address closes the
                // wallet page.
                user.onNext(it)
                ssoUrlStream.onNext(Optional.empty<String>())
            }, { publishEvent(ScreenEvent("show_error")) })
            .add()
    }

    /**
     * The value runs up to the next '&' or the end. For "x?bindingId=12&userId=5",
     * param("bindingId") is "12".
     */
    private fun String.param(name: String) = substringAfter("$name=").substringBefore("&")

    /** Действие, которого в этой версии приложения нет */
    fun notAvailable() = showMessage(R.string.not_in_this_version)
}

/** Пользователь, каким его показывает экран «Ещё» */
class MoreUser(user: UserEntity) {
    // у пользователя этой версии нет ни имени, ни аватара
    val avatarUrl: String? = null
    val name: String? = null
    val phone: String = user.phoneId
    val tariffName: String? = user.tariffName
    /**
     * Card change is offered only when isMts is false.
     */
    val isCardChangeAvailable: Boolean = !user.isMts
    val cardNumber: String? = user.lastDigitsCardNumber
}

/** Тариф пользователя: текущий и его смены */
class UserTariff(private val user: BehaviorSubject<UserEntity>) {

    fun currentTariff(): UserEntity? = user.value

    /**
     * hide() lets callers observe without pushing values. A new subscriber gets the latest user
     * first.
     */
    fun tariffUpdates(): Observable<UserEntity> = user.hide()
}

class PremiumFlag(private val user: BehaviorSubject<UserEntity>) {

    /**
     * Returns false while no user has been loaded.
     */
    fun isEnabled(): Boolean = user.value?.isPremium() == true
}

/** Заголовок и шаг процесса для страницы активации Премиума */
class PremiumInfo(private val header: String?, private val processFirstline: Long) {

    fun header() = header

    fun processFirstline() = processFirstline
}

class PremiumInfoSource {

    // сервер этой версии не присылает сведений об активации Премиума
    fun current(): PremiumInfo? = null
}

/** Есть ли у пользователя промокоды */
class PromoStream {

    // промокодов в этой версии нет: их экраны — другой версии
    fun fetch(): Single<Boolean> = Single.just(false)
}
