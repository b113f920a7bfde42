/*
 * Converts a server page of removed objects into trash list items, keeping the paging fields and
 * adding a preview link and an icon for each item.
 */
package app.di.binding

import app.bucket.trash.TrashListItem
import app.storage.response.BucketResponse
import io.reactivex.functions.Function
import ru.telvolin.api.entities.Page
import ru.telvolin.twomem.R

class PageMapper(private val dependencies: TrashItemsContext) :
	Function<Page<BucketResponse>, Page<TrashListItem>> {
	
	override fun apply(source: Page<BucketResponse>): Page<TrashListItem> {
		return with(source) {
			val thumbnailSize = dependencies.trashItemsFactory.resourcesProvider.getDimenPixelSize(R.dimen.file_preview_size)
			val items = items.map {
				val preview = with(it) {
					// Only videos and images with a non-empty preview get one; with a thumbnail
					// size of 96, "&width=96" is appended.
					if (removedObjectType == "video" || removedObjectType == "image") {
						if (!preview.isNullOrEmpty()) {
							"$preview&width=${thumbnailSize}"
						} else null
					} else null
				}
				val icon = with(it) {
					// Folders and address books use fixed drawables; anything else is resolved
					// from its name.
					when (removedObjectType) {
						"folder" -> R.drawable.ic_folder
						"addressBook" -> R.drawable.ic_contact_copy
						else -> dependencies.trashItemsFactory.filePreviewFactory.getIconResource(name)
					}
				}
				TrashListItem(
					it.id,
					it.deletionDate,
					it.name,
					preview,
					icon,
					it.removedObjectType,
					it.size
				)
			}
			Page(from, to, totalCount, modifiedCount, items, modifyPeriod, modifiedFrom)
		}
	}
}
