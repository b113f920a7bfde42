package app.files.selection

import app.di.providers.DataSource
import app.di.providers.ResourcesProvider

/**
 * Formatter class to access resources and format strings
 */
internal class ResourceFormatter(private val resources: ResourcesProvider) :
    DataSource {

    /**
     * Accessor for [ResourcesProvider]
     */
    override
    fun getSource() = resources
}
