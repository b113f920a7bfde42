/*
 * Creates a new LocalMediaScheduler on each get() call, reading the o0.b0.u source first and the
 * SharedPreferences source second.
 */
package app.injection.settings;

import android.content.SharedPreferences;

import o0.b0.u;

public final class SettingsFactory implements q0.a.c {
    public final u0.a.a<u> repository;
    public final u0.a.a<SharedPreferences> preferences;

    /**
     * Stores both sources without reading either one.
     */
    public SettingsFactory(u0.a.a<u> repository, u0.a.a<SharedPreferences> preferences) {
        this.repository = repository;
        this.preferences = preferences;
    }

    @Override
    public Object get() {
        return new LocalMediaScheduler(repository.get(), preferences.get());
    }
}
