/*
 * Bundles the file and trash repositories that the delete and trash handlers share.
 */
package app.files.selection

import app.data.trash.TrashRepository
import app.files.data.FileRepository

class TrashDependencies(

    val filesRepository: FileRepository,

    val trashRepository: TrashRepository
)
