/*
 * Holds the resources provider and text formatter that TariffItemsMapper uses for cost strings and
 * styled size labels.
 */
package app.provider.limits

import app.di.providers.ResourcesProvider
import app.di.providers.TextFormatter

class TariffItemFactory(
    val resourcesProvider: ResourcesProvider,
    val textFormatter: TextFormatter,
)
