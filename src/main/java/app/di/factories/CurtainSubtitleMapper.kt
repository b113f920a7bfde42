/*
 * Maps access settings to a curtain subtitle and icon pair. A non-empty link gives the
 * shared-album string and drawable, and an empty link gives null and 0.
 */
package app.di.factories

import app.settings.data.AccessSettingsEntity
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

class CurtainSubtitleMapper(private val owner: FolderViewModel) : Function<AccessSettingsEntity, Pair<String?, Int>> {
    override fun apply(item: AccessSettingsEntity): Pair<String?, Int> = when (item.link.isEmpty()) {
        false -> owner.getFormattedString(R.string.shared_album_subtitle) to R.drawable.ic_curtain_shared_as_link_album
        else -> null to 0
    }
}
