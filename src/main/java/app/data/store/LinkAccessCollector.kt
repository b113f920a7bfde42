/*
 * For each item in a Page that has link access, adds an access-settings entry of kind content to
 * the repository, holding the item id, link and expiry.
 */
package app.data.store

import app.settings.data.AccessSettingsEntity
import io.reactivex.functions.Consumer
import ru.telvolin.api.entities.Page

internal class LinkAccessCollector(
    private val repository: MediaRepository
) : Consumer<Page> {
    override fun accept(response: Page) {
        response.items
            .filter { it.linkAccess != null }
            .forEach { entity ->
                val linkAccess = entity.linkAccess
                // This check is repeated so the compiler can smart-cast the property, since the
                // filter above does not narrow its type.
                if (linkAccess != null) {
                    repository.accessSettings.add(
                        AccessSettingsEntity(entity.id, linkAccess.link, linkAccess.expiredAt, "content")
                    )
                }
            }
    }
}
