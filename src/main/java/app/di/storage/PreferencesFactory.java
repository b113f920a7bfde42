package app.di.storage;

import android.content.SharedPreferences;
import o0.b0.u;

public final class PreferencesFactory implements q0.a.c {
    public final u0.a.a<u> workerProvider;
    public final u0.a.a<SharedPreferences> prefsProvider;

    public PreferencesFactory(u0.a.a<u> workerProvider, u0.a.a<SharedPreferences> prefsProvider) {
        this.workerProvider = workerProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        return new MigrationWorkDependencies(this.workerProvider.get(), this.prefsProvider.get());
    }
}
