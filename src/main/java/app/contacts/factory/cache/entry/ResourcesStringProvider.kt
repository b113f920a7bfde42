/*
 * Adapts a ResourcesProvider to the DataSource interface, with getSource returning the exact
 * instance passed to the constructor.
 */
package app.contacts.factory.cache.entry

import app.di.providers.DataSource
import app.di.providers.ResourcesProvider

class ResourcesStringProvider(private val resourcesProvider: ResourcesProvider) : DataSource {

  override fun getSource(): ResourcesProvider {
    return resourcesProvider
  }
}
