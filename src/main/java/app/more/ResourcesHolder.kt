/*
 * Exposes the injected ResourcesProvider as a data source and returns the same instance on every
 * call.
 */
package app.more

import app.di.providers.DataSource
import app.di.providers.ResourcesProvider

class ResourcesHolder(private val resources: ResourcesProvider) : DataSource {

    override fun getSource(): ResourcesProvider {
        return resources
    }
}
