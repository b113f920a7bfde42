/*
 * Returns a new PermissionTracker on every get(), built from a SharedPreferences and a Context
 * fetched from the two held sources.
 */
package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

import ru.telvolin.twomem.features.permission.PermissionTracker;

public final class PermissionTrackerFactory implements q0.a.c {
    public final u0.a.a<Context> contextProvider;
    public final u0.a.a<SharedPreferences> sharedPrefsProvider;

    /**
     * The SharedPreferences source is the first argument although the Context field is declared
     * first; the fields are assigned by name, so callers follow this argument order.
     */
    public PermissionTrackerFactory(u0.a.a<SharedPreferences> sharedPreferencesProvider, u0.a.a<Context> contextProvider) {
        this.sharedPrefsProvider = sharedPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        SharedPreferences sharedPrefs = this.sharedPrefsProvider.get();
        Context context = this.contextProvider.get();
        return new PermissionTracker(sharedPrefs, context);
    }
}
