package app.files.selection

import app.di.providers.DataSource
import app.di.providers.ResourcesProvider

/**
 * Formatter class to access resources and format strings
 */
class ResourceFormatter(private val resources: ResourcesProvider) :
    DataSource {

    /**
     * Accessor for [ResourcesProvider]
     */
    override
    fun getSource() = resources

    /**
     * Spreads args so each reaches the provider as a separate format argument.
     */
    fun formatString(resId: Int, vararg args: Any?): String = resources.getFormattedString(resId, *args)
}
