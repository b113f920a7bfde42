/*
 * Dagger factory that builds a new PackageInfoSource on every get() call from the platform
 * PackageManager and a PackageResolver, both fetched from their providers at that moment.
 */
package app.di.packages;

import android.content.pm.PackageManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackageInfoFactory implements Factory<PackageInfoSource> {
  public final Provider<PackageManager> packageManager;

  public final Provider<PackageResolver> resolver;

  public PackageInfoFactory(Provider<PackageManager> packageManager,
      Provider<PackageResolver> resolver) {
    this.packageManager = packageManager;
    this.resolver = resolver;
  }

  @Override
  public PackageInfoSource get() {
    return new PackageInfoSource(packageManager.get(), resolver.get());
  }
}
