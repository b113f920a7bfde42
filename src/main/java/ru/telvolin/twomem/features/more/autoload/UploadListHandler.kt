/*
 * Handles a tracker snapshot for kinds 0 (images) and 1 (videos): it keeps only the MediaItem2
 * entries and passes them, with the worker's uploader, to AutoLoader.uploadMedia. Any other kind
 * throws.
 */
package ru.telvolin.twomem.features.more.autoload

import io.reactivex.functions.Consumer

class UploadListHandler<T>(private val kind: Int, private val worker: Any) : Consumer<T?> {
	@Throws(Exception::class)
	override fun accept(result: T?) {
		when(kind) {
			0, 1 -> {
				val list = result as List<*>
				app.autoload.AutoLoader.uploadMedia((worker as AutoLoadWorker).uploader, list.filterIsInstance<app.gallery.model.MediaItem2>())
			}
			else -> throw NullPointerException()
		}
	}
}
