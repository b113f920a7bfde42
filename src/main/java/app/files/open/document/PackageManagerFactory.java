/*
 * Builds a new ChooseForOpenUseCase from a PackageManager fetched through the stored u0.a.a each
 * time get() is called.
 */
package app.files.open.document;

import android.content.pm.PackageManager;

public final class PackageManagerFactory implements q0.a.c {

    public final u0.a.a<PackageManager> packageManagerProvider;

    public PackageManagerFactory(u0.a.a<PackageManager> packageManagerProvider) {
        this.packageManagerProvider = packageManagerProvider;
    }

    @Override // q0.a.c
    public Object get() {
        // Nothing is cached here, so every call constructs a separate use case.
        return new ChooseForOpenUseCase(this.packageManagerProvider.get());
    }
}
