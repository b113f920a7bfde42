/*
 * Action that removes the access entry with the item's accessId from the owner's access repository
 * when run.
 */
package app.media.album.show

import app.access.settings.list.AccessSettingsModel
import io.reactivex.functions.Action

class ClearMediaAction(
    private val owner: ItemProcessor,
    private val item: AccessSettingsModel
) : Action {

    override fun run() {
        owner.accessRepository.remove(item.accessId)
    }

}
