/*
 * Action behind TrashFilesHandler's Completable that passes the push's ids, which may be null, to
 * the repository's toTrashFiles extension.
 */
package app.push.handler

import app.push.model.TrashFilesPush
import io.reactivex.functions.Action
import app.files.data.toTrashFiles

internal class TrashFilesAction(val trashFilesHandler: TrashFilesHandler, val push: TrashFilesPush) : Action {
	
	override fun run() {
		trashFilesHandler.filesRepository.toTrashFiles(push.ids)
	}
}
