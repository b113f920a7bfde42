/*
 * Holds a ResourcesProvider and exposes it through a public read-only property.
 */
package app.contacts.factory.cache.entry

import app.di.providers.ResourcesProvider

class ResourceProviderHolder(val resourcesProvider: ResourcesProvider)
