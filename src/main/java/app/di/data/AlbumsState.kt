/*
 * Holds state shared by album consumers: current and previous sets of string ids, both starting as
 * the same empty set, plus an optional selected id.
 */
package app.di.data

import app.duplicate.state.DuplicateInteractor
import app.files.data.FileRepository

class AlbumsState(
    val duplicateInteractor: DuplicateInteractor,
    val filesRepository: FileRepository
) {

    var previousItems: Set<String>

    var currentItems: Set<String>

    var selectedId: String? = null

    init {
        currentItems = setOf()
        previousItems = this.currentItems
    }
}
