/*
 * Creates a MigrationWorkDependencies object on each get() call from the WorkManager and the
 * SharedPreferences, reading them in that order.
 */
package app.di.storage;

import android.content.SharedPreferences;
import androidx.work.WorkManager;

public final class PreferencesFactory implements dagger.internal.Factory {
    public final u0.a.a<WorkManager> workerProvider;
    public final u0.a.a<SharedPreferences> prefsProvider;

    public PreferencesFactory(u0.a.a<WorkManager> workerProvider, u0.a.a<SharedPreferences> prefsProvider) {
        this.workerProvider = workerProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        // WorkManager is the first argument and SharedPreferences the second.
        return new MigrationWorkDependencies(this.workerProvider.get(), this.prefsProvider.get());
    }
}
