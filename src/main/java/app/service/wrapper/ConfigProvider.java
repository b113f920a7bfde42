/*
 * Builds a new UploadItemMapper from the ResourcesProvider that the single stored handle returns,
 * resolving that dependency only when get() runs.
 */
package app.service.wrapper;

import app.di.providers.ResourcesProvider;

public final class ConfigProvider implements dagger.internal.Factory {
    public final u0.a.a<ResourcesProvider> timerProvider;

    public ConfigProvider(u0.a.a<ResourcesProvider> timerProvider) {
        this.timerProvider = timerProvider;
    }

    @Override
    public Object get() {
        return new UploadItemMapper(this.timerProvider.get());
    }
}
