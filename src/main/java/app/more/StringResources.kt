/*
 * Data source over a ResourcesProvider that also resolves formatted text and an integer through
 * the app's extension functions.
 */
package app.more

import app.di.providers.DataSource
import app.di.providers.ResourcesProvider
import app.extensions.resolveInt
import app.extensions.resolveText

class StringResources(private val resources: ResourcesProvider) : DataSource<ResourcesProvider> {

    fun getString(resId: Int, vararg formatArgs: Any?): String {
        return resolveText(resId, *formatArgs)
    }

    override fun getSource(): ResourcesProvider {
        return resources
    }

    /**
     * Resolves the integer with the context of the same provider that getSource returns.
     */
    fun resolveValue(): Int {
        return resolveInt(getSource().context)
    }
}
