/*
 * Turns single preference keys into RxJava streams that emit the current value on subscribe and
 * then each later change to that key. track wraps a TrackSource in Observable.create. TrackSource
 * reads the value through the given getter, emits it, and then registers a PreferenceListener that
 * re-reads and emits the value whenever the changed key matches. The listener is passed through a
 * Ref so that the dispose hook can drop it from the listeners set. distinctUntilChanged suppresses
 * a repeat of an equal value.
 */
package app.cache.factory

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import app.cache.di.PrefsStore
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlin.jvm.internal.Ref
import timber.log.Timber

class TrackFromPrefsUseCase(private val preferences: PrefsStore) {

    /**
     * Keeps strong references to the active listeners, because SharedPreferences holds its
     * registered listeners only weakly.
     */
    private val listeners = mutableSetOf<OnSharedPreferenceChangeListener>()

    fun <T : Any> trackPrimitive(key: String, defaultValue: T): Observable<T> =
        track(key) {
            preferences.getOrDefault(key, defaultValue)
        }

    fun <T : Any> track(key: String, getFromPrefs: (key: String) -> T): Observable<T> {
        val ref = Ref.ObjectRef<OnSharedPreferenceChangeListener?>()
        val source = TrackSource(ref, key, getFromPrefs)

        return Observable.create(source).doOnDispose {
            ref.element?.let(listeners::remove)
        }.doOnError(ErrorLogger).distinctUntilChanged()
    }

    /**
     * Reads a value once, without tracking it; the result can be null.
     */
    fun <T : Any> getValue(key: String, type: Class<T>): T? = preferences.getObject(key, type)

    object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }

    private inner class TrackSource<T : Any>(
        private val ref: Ref.ObjectRef<OnSharedPreferenceChangeListener?>,
        private val key: String,
        private val getFromPrefs: (key: String) -> T
    ) : ObservableOnSubscribe<T> {

        override fun subscribe(emitter: ObservableEmitter<T>) {

            // The listener is stored in the Ref before the first read, so the instance added to
            // the set and registered is the same one the dispose hook later removes.
            ref.element = PreferenceListener(emitter)

            val value = getFromPrefs(key)
            if (!emitter.isDisposed) {
                emitter.onNext(value)
            }
            ref.element?.let {
                listeners.add(it)
                preferences.sharedPreferences.registerOnSharedPreferenceChangeListener(it)
            }
        }

        private inner class PreferenceListener(private val emitter: ObservableEmitter<T>) :
            OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
                // Changes to any other key are ignored. The value is read again through the getter
                // rather than from the SharedPreferences argument.
                if (this@TrackSource.key == key) {
                    val value = getFromPrefs(this@TrackSource.key)
                    Timber.d("preference with key ${this@TrackSource.key} was changed to $value")
                    if (!emitter.isDisposed) {
                        emitter.onNext(value)
                    }
                }
            }
        }
    }
}
