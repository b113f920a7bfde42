package profile

import app.network.api.UserApi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Профиль вошедшего пользователя: читает его с сервера и сохраняет изменённые имя и аватар.
 * [session] держит последний профиль с сервера.
 */
class ProfileRepository(private val userApi: UserApi) {

    class Session {
        var user: ProfileData? = null
    }

    /**
     * The last profile from the server. It is compared with each new response to tell whether the
     * avatar changed.
     */
    val session = Session()

    /** Профиль загружен или сохранён */
    val profile = Changes<ProfileData>()

    /** Аватар сохранён на сервере */
    val avatarChanges = Changes<ProfileData>()

    private val avatarUrls = PublishSubject.create<String>()

    /** Адрес сохранённого аватара */
    val avatarUrl: Observable<String> = avatarUrls.hide()

    /**
     * Starts false, and is true for the whole of each request.
     */
    val loading = BehaviorSubject.createDefault(false)

    /** Ошибки загрузки и сохранения */
    val failures = PublishSubject.create<Throwable>()

    /** Изменённое имя (null — не менялось) */
    var name: String? = null

    /** Новый аватар, data-URL картинки (null — не менялся) */
    var avatar: String? = null

    private val disposables = CompositeDisposable()

    fun load() {
        request(userApi.getProfile())
    }

    /** Профиль изменён: изменения уходят на сервер */
    fun setChanged(changed: Boolean) {
        // Sends the current name and avatar. avatar is cleared only after a successful save, so
        // after a failure it is sent again. false does nothing.
        if (changed) request(userApi.saveProfile(ProfileData(name, avatar)).doOnSuccess { avatar = null })
    }

    /**
     * clear cancels running requests but keeps the container usable, so load can be called again.
     */
    fun clear() = disposables.clear()

    private fun request(request: Single<ProfileData>) {
        disposables.add(request.subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.onNext(true) }
            .doFinally { loading.onNext(false) }
            .subscribe({ saved ->
                val avatarChanged = saved.avatar != session.user?.avatar
                // The comparison above must run before this replacement. On the first load it
                // compares with null, so any non-null avatar counts as changed.
                session.user = saved
                profile.publish(saved)
                // A null avatar still goes to profile but never to the avatar streams.
                if (avatarChanged && saved.avatar != null) {
                    avatarUrls.onNext(saved.avatar)
                    avatarChanges.publish(saved)
                }
            }, failures::onNext))
    }
}
