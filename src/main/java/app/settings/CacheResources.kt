/*
 * Holds a resources provider so that cache-clearing code can reach the cache directories.
 */
package app.settings

import app.di.providers.ResourcesProvider

class CacheResources(val resources: ResourcesProvider)
