/*
 * Creates a new SchedulersConfig on every call, typed as BaseSchedulerExecutor when returned from
 * provideDeviceInfo and as Object when returned from get; it needs no dependencies, so one shared
 * INSTANCE serves all callers.
 */
package app.di.provider.navigation;

import app.di.providers.BaseSchedulerExecutor;
import app.di.providers.SchedulersConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoFactory implements Factory {
    /**
     * Holds no state, so this single instance is all that is needed.
     */
    public static final DeviceInfoFactory INSTANCE = new DeviceInfoFactory();

    public static BaseSchedulerExecutor provideDeviceInfo() {
        SchedulersConfig schedulers = new SchedulersConfig();
        Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable @Provides method");
        return schedulers;
    }

    @Override
    public Object get() {
        SchedulersConfig schedulers = new SchedulersConfig();
        Preconditions.checkNotNull(schedulers, "Cannot return null from a non-@Nullable @Provides method");
        return schedulers;
    }
}
