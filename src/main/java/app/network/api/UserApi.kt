package app.network.api

import api.BaseEndPoints
import app.requests.FbTokenRequest
import app.requests.FeedbackRequest
import app.requests.PushMessageRequest
import io.reactivex.Completable
import io.reactivex.Single
import ru.telvolin.api.entities.response.UserResponse
import profile.ProfileData
import promo.PromocodeRequest
import promo.PromocodeResult

/**
 * Every call goes under userPath from the endpoints.
 */
class UserApi(private val baseEndPoints: BaseEndPoints, private val notificationApi: NotificationApi) {

    fun getUser(): Single<UserResponse> = notificationApi.getUser(baseEndPoints.userPath)

    /**
     * Callers pass only the raw token; it is wrapped in FbTokenRequest here.
     */
    fun saveToken(token: String): Completable =
        notificationApi.saveToken(baseEndPoints.userPath, FbTokenRequest(token))

    fun sendPush(request: PushMessageRequest): Completable =
        notificationApi.sendPush(baseEndPoints.userPath, request)

    /** Сообщение в поддержку ("Написать нам") */
    fun sendFeedback(email: String, text: String): Completable =
        notificationApi.sendFeedback(baseEndPoints.userPath, FeedbackRequest(email, text))

    /** Отметка на сервере: пользователю показан премиум-баннер */
    fun confirmPremiumShow(): Completable = notificationApi.confirmPremiumShow(baseEndPoints.userPath)

    /** Профиль: имя и аватар пользователя */
    fun getProfile(): Single<ProfileData> = notificationApi.getProfile(baseEndPoints.userPath)

    /** Сохраняет имя и аватар (data-URL картинки); сервер отвечает сохранённым профилем */
    fun saveProfile(profile: ProfileData): Single<ProfileData> = notificationApi.saveProfile(baseEndPoints.userPath, profile)

    /** Активирует промокод; сервер отвечает, активирован ли он (или почему нет) */
    fun activatePromocode(request: PromocodeRequest): Single<PromocodeResult> =
        notificationApi.activatePromocode(baseEndPoints.userPath, request)
}
