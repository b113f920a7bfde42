package app.migration.notify;

import app.flow.fragment.FlowRouter;
import app.di.storage.MigrationWorkDependencies;

/**
 * Dagger factory for NotifyMigrationClickListener; both sources are resolved only in get().
 */
public final class CacheFactory implements dagger.internal.Factory {
  public final u0.a.a<FlowRouter> router;
  public final u0.a.a<MigrationWorkDependencies> dependencies;

  public CacheFactory(u0.a.a<FlowRouter> router, u0.a.a<MigrationWorkDependencies> dependencies) {
    this.router = router;
    this.dependencies = dependencies;
  }

  @Override
  public Object get() {
    // A new listener per call, with router resolved before dependencies.
    return new NotifyMigrationClickListener(router.get(), dependencies.get());
  }
}
