package rating

import android.content.SharedPreferences
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Оценка приложения: оценку, которую поставил пользователь, хранят настройки; пока её нет, приложение
 * предлагает оценить себя.
 */
class RatingInteractor(private val preferences: SharedPreferences) {

    /** Сохраняет оценку пользователя */
    fun rate(rating: Int) {
        // apply writes to disk later, but the in-memory value and the listeners update at once.
        preferences.edit().putInt(RATING_KEY, rating).apply()
    }

    /** Можно ли предложить оценить приложение: сейчас и после каждой оценки */
    fun isRateAvailable(): Flowable<Boolean> = Flowable.create({ emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == RATING_KEY) emitter.onNext(!isRated())
        }
        // Registered before the first emit, so a rating saved in between is not missed.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Unregistered on cancel. SharedPreferences holds listeners weakly, and this reference
        // keeps it alive.
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        emitter.onNext(!isRated())
    }, BackpressureStrategy.LATEST)

    /**
     * Only a positive rating counts, so rate(0) leaves the offer available.
     */
    private fun isRated() = preferences.getInt(RATING_KEY, 0) > 0

    companion object {
        const val RATING_KEY = "app_rating"
    }
}
