/*
 * Internal class built from a Moshi instance, which it takes as a plain constructor parameter
 * rather than a property.
 */
package app.cache.factory

import com.squareup.moshi.Moshi

internal class SelectionJsonConfig(moshi: Moshi)
