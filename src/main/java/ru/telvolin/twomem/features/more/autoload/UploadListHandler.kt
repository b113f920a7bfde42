package ru.telvolin.twomem.features.more.autoload

import io.reactivex.functions.Consumer

class UploadListHandler<T>(private val kind: Int, private val worker: Any) : Consumer<T?> {
	@Throws(Exception::class)
	override fun accept(result: T?) {
		when(kind) {
			0, 1 -> {
				val list = result as List<*>
				(worker as AutoLoadWorker).uploader.addOperations(list)
			}
			else -> throw NullPointerException()
		}
	}
}
