package app.cache.di;

import android.content.SharedPreferences;

import p0.j.a.d0;

public final class CacheFactory implements q0.a.c {
    public final u0.a.a<d0> converter;
    public final u0.a.a<SharedPreferences> preferences;

    public CacheFactory(u0.a.a<SharedPreferences> preferencesProvider, u0.a.a<d0> converterProvider) {
        this.preferences = preferencesProvider;
        this.converter = converterProvider;
    }

    @Override
    public Object get() {
        return new PrefsStore(this.preferences.get(), this.converter.get());
    }
}
