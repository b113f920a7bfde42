/*
 * Creates a fresh UploadPreviewMapper from a ResourcesProvider and a FileIconResolver on each
 * get(). AdapterProvider takes this mapper type as its third dependency.
 */
package app.upload.list;

import app.di.providers.ResourcesProvider;
import app.files.data.FileIconResolver;

public final class HelperProvider implements dagger.internal.Factory {
    public final u0.a.a<ResourcesProvider> clockProvider;
    public final u0.a.a<FileIconResolver> stateProvider;

    public HelperProvider(u0.a.a<ResourcesProvider> clockProvider, u0.a.a<FileIconResolver> stateProvider) {
        this.clockProvider = clockProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public Object get() {
        return new UploadPreviewMapper(this.clockProvider.get(), this.stateProvider.get());
    }
}
