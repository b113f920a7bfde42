/*
 * Holds the icon resolver and resources provider that PageMapper reads.
 */
package app.di.binding

import app.di.providers.ResourcesProvider
import app.files.data.FileIconResolver

class TrashItemsFactory(
	val filePreviewFactory: FileIconResolver,
	val resourcesProvider: ResourcesProvider
)
