/*
 * Creates a new PrefsStore on every get() call from the SharedPreferences and Moshi that the two
 * injected holders return at that moment; the constructor only stores the holders.
 */
package app.cache.di;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

public final class CacheFactory implements dagger.internal.Factory {
    public final u0.a.a<Moshi> converter;
    public final u0.a.a<SharedPreferences> preferences;

    public CacheFactory(u0.a.a<SharedPreferences> preferencesProvider, u0.a.a<Moshi> converterProvider) {
        this.preferences = preferencesProvider;
        this.converter = converterProvider;
    }

    @Override
    public Object get() {
        return new PrefsStore(this.preferences.get(), this.converter.get());
    }
}
