package app.contacts.copy

import app.contacts.factory.dao.ContactsDependencies
import app.contacts.factory.dao.ContactsHistoryConsumer
import app.di.providers.ResourcesProvider
import app.paging.SyncContentTracker
import app.paging.ToggleState
import app.ui.decoration.BaseListItem
import io.reactivex.Completable
import io.reactivex.Observable
import ru.telvolin.api.entities.Page

/**
 * История изменений копии контактов: версии с добавленными и удалёнными контактами, по дням.
 */
class ContactsStoryTracker(
    val contactsDependencies: ContactsDependencies,
    val mapper: ContactStoryMapper,
    val resourcesProvider: ResourcesProvider
) : SyncContentTracker<BaseListItem>(withPlaceHolders = false) {

    /**
     * While this is null, autoSyncAvailable is false, processSync completes at once and trackPart
     * gives an empty page.
     */
    var copyId: String? = null

    /** Раскрытые версии истории. */
    val expandedItems: MutableSet<String> = mutableSetOf()

    override fun autoSyncAvailable(): Boolean = copyId != null

    override fun processSync(force: Boolean): Completable {
        val phoneId = copyId ?: return Completable.complete()
        // Only the server response's side effect matters: ContactsHistoryConsumer handles it for
        // this copy, then the value is dropped and just completion or error reaches the caller.
        return contactsDependencies.contactsApi.getContactHistory(phoneId, 0, pageSize, 0)
            .doOnSuccess(ContactsHistoryConsumer(contactsDependencies, phoneId))
            .ignoreElement()
    }

    override fun trackPart(from: Int, to: Int): Observable<Page<BaseListItem>> {
        val phoneId = copyId ?: return Observable.just(Page(0, 0, 0, 0, emptyList()))
        val dao = contactsDependencies.contactsDao
        // The total is read before the page so every mapped page carries it; the page holds to -
        // from entries from offset from, e.g. from 20, to 40 reads 20.
        return Observable.fromCallable { dao.getHistoryCount(phoneId) }.flatMap { total ->
            dao.loadHistoryPage(phoneId, from, to - from).map(ChangesPageMapper(Loader(this, from, to, phoneId), total))
        }
    }

    override fun additionalItem(syncState: ToggleState, page: Page<out BaseListItem>): BaseListItem? =
        defaultAdditionalItem(page, syncState, resourcesProvider)

    /** Загружаемая часть истории копии [copyId]. */
    class Loader(val owner: ContactsStoryTracker, val from: Int, val to: Int, val copyId: String)
}
