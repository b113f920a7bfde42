package app.di.binding

import app.data.trash.TrashRepository

class TrashItemsContext(
	val trashRepository: TrashRepository,
    val trashItemsFactory: TrashItemsFactory
)
