/*
 * Creates a new UploadRepository of this package around the UploadDao returned by its single
 * handle, once per get() call.
 */
package app.service.wrapper;

public final class GroupProvider implements dagger.internal.Factory {
    public final u0.a.a<UploadDao> helperProvider;

    public GroupProvider(u0.a.a<UploadDao> helperProvider) {
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        return new UploadRepository(this.helperProvider.get());
    }
}
