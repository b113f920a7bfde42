/*
 * Creates an AutoLoadSession from an AutoLoadRepository and a PermissionObserver, both drawn from
 * their sources only when get() runs.
 */
package app.autoload;

import app.permission.PermissionObserver;

public final class PresenterFactory implements q0.a.c {
  public final u0.a.a<AutoLoadRepository> autoLoadRepository;
  public final u0.a.a<PermissionObserver> permissionObserver;

  public PresenterFactory(u0.a.a<AutoLoadRepository> autoLoadRepository,
      u0.a.a<PermissionObserver> permissionObserver) {
    this.autoLoadRepository = autoLoadRepository;
    this.permissionObserver = permissionObserver;
  }

  @Override
  public Object get() {
    // No instance is cached, so every call yields a separate session.
    return new AutoLoadSession(autoLoadRepository.get(), permissionObserver.get());
  }
}
