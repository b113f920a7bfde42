/*
 * Builds a new MoreMenuItems from the resources provider, requesting the provider from its source
 * on every get() call.
 */
package app.more;

import app.di.providers.ResourcesProvider;

public final class ViewFactory implements q0.a.c {
  public final u0.a.a<ResourcesProvider> resources;

  public ViewFactory(u0.a.a<ResourcesProvider> resources) {
    this.resources = resources;
  }

  @Override
  public Object get() {
    return new MoreMenuItems(resources.get());
  }
}
