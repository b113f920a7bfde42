/*
 * Wraps a resources provider source and builds a new MoreResources from its value each time get()
 * is called.
 */
package app.more;

import app.di.providers.ResourcesProvider;

public final class ProviderFactory implements q0.a.c {
  public final u0.a.a<ResourcesProvider> resources;

  public ProviderFactory(u0.a.a<ResourcesProvider> resources) {
    this.resources = resources;
  }

  @Override
  public Object get() {
    return new MoreResources(resources.get());
  }
}
