/*
 * Supplies WorkManager by asking WorkManagerImpl for the instance tied to the Context from the
 * provider; get forwards to the static provideWorkManager, and the DatabaseProvider argument plays
 * no part in the result.
 */
package app.di.provider.navigation;

import android.content.Context;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class WorkManagerFactory implements Factory {
    public final DatabaseProvider module;
    public final Provider<Context> contextProvider;

    public WorkManagerFactory(DatabaseProvider databaseProvider, Provider<Context> provider) {
        this.module = databaseProvider;
        this.contextProvider = provider;
    }

    public static WorkManager provideWorkManager(DatabaseProvider databaseProvider, Context context) {
        // WorkManagerImpl is a WorkManager, so the concrete instance is returned under the
        // abstract type that callers inject.
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        Preconditions.checkNotNull(workManager, "Cannot return null from a non-@Nullable @Provides method");
        return workManager;
    }

    @Override
    public Object get() {
        return provideWorkManager(this.module, this.contextProvider.get());
    }
}
