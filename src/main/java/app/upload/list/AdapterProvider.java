/*
 * Produces a new ActiveOperationsTracker per get() from the wrapper package's UploadRepository, a
 * ResourcesProvider and the UploadPreviewMapper that HelperProvider builds. SessionProvider then
 * takes trackers of this type as its first constructor value.
 */
package app.upload.list;

import app.service.wrapper.UploadRepository;
import app.di.providers.ResourcesProvider;

public final class AdapterProvider implements dagger.internal.Factory {
    public final u0.a.a<UploadRepository> sourceProvider;
    public final u0.a.a<ResourcesProvider> clockProvider;
    public final u0.a.a<UploadPreviewMapper> helperProvider;

    public AdapterProvider(u0.a.a<UploadRepository> sourceProvider, u0.a.a<ResourcesProvider> clockProvider, u0.a.a<UploadPreviewMapper> helperProvider) {
        this.sourceProvider = sourceProvider;
        this.clockProvider = clockProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        // All three handles are read on every call, in the constructor's parameter order.
        return new ActiveOperationsTracker(this.sourceProvider.get(), this.clockProvider.get(), this.helperProvider.get());
    }
}
