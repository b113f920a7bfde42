/*
 * Builds the paged list for a contacts copy screen by putting optional header items in front of an
 * alphabetical contact list, and starts contact syncs through the repository. trackPart combines
 * three optional header streams into one list, combines that with the built contact items, and
 * wraps each merged list in a single Page holding every item. copyId must be set before trackPart
 * is called; otherwise only an empty page is emitted. processSync sets syncRequested, which
 * changes what autoSyncAvailable reports.
 */
package app.contacts.copy

import app.contacts.factory.cache.entry.SearchResultBuilder
import app.contacts.factory.dao.ContactsRepository
import app.di.providers.Optional
import app.di.storage.TrackMigrationInfoUseCase
import app.features.switchoptions.SwitchOptionsListItem
import app.features.switchoptions.SwitchOptionsRepository
import app.migration.ui.MigrationInfoListItem
import app.paging.EnabledState
import app.paging.SyncContentTracker
import app.paging.ToggleState
import app.ui.decoration.BaseListItem
import app.ui.items.SwitchItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import ru.telvolin.api.entities.Page

class ContactsCopyPresenter(val autoLoadSwitchUseCase: ContactsAutoLoadPermission,
                            private val contactsRepository: ContactsRepository,
                            private val itemsFactory: SearchResultBuilder,
                            private val migrationInfoUseCase: TrackMigrationInfoUseCase,
                            private val downgradeTracker: SwitchOptionsRepository) : SyncContentTracker<BaseListItem>(), PermissionRequester {

    var copyId: String? = null

    private var syncRequested = false

    override fun processSync(force: Boolean): Completable {
        // Once set, autoSyncAvailable stops returning true unconditionally and checks the sync
        // state subject instead.
        syncRequested = true
        // Only completion or failure of the load is passed on; the loaded value is dropped.
        return contactsRepository.loadContacts(true).ignoreElement()
    }

    override fun requestPermission(onGranted: (Boolean) -> Unit) {
        autoLoadSwitchUseCase.requestPermission(onGranted)
    }

    override fun trackPart(from: Int, to: Int): Observable<Page<BaseListItem>> {
        // With no copyId, a single page with no items is emitted and none of the streams below are
        // subscribed.
        val vendorId = copyId ?: return Observable.just(Page(0, 0, 0, 0, emptyList()))
        // combineLatest emits only after all three sources have emitted at least once, then again
        // on any later change; empty Optionals become nulls that collectItems drops.
        val topItems: Observable<List<BaseListItem>> = Observable.combineLatest(downgradeTracker.observeOptions(),
                migrationInfoUseCase.migrationInfoFlow(),
                autoLoadSwitchUseCase.observeAutoLoad().observeOn(AndroidSchedulers.mainThread()),
                Function3<Optional<SwitchOptionsListItem>, Optional<MigrationInfoListItem>, Optional<SwitchItem>, List<BaseListItem>> { switchOptions, migrationInfo, switcher ->
                    collectItems(switchOptions.value, migrationInfo.value, switcher.value)
                })

        val contacts = contactsRepository.getContacts(vendorId).map { list ->
            itemsFactory.buildAlphabetList(list, vendorId)
        }

        // Each update from either side emits a new merged page, e.g. 2 header items and 30
        // contacts give one page of 32 items.
        return Observable.combineLatest(topItems.share(), contacts, ContactsCopyMerger)
                .map(PageBuilder)
    }

    override fun autoSyncAvailable(): Boolean {
        // True before any processSync call; after one, true only while the sync state is
        // EnabledState.
        return !syncRequested || syncStateSubject.value is EnabledState
    }

    override fun additionalItem(syncState: ToggleState, page: Page<BaseListItem>): BaseListItem? = null

    // Switcher, migration info and switch options, skipping the absent ones
    private fun collectItems(switchOptions: SwitchOptionsListItem?,
                             migrationInfo: MigrationInfoListItem?,
                             switcher: SwitchItem?): List<BaseListItem> {
        return listOfNotNull<BaseListItem>(switcher, migrationInfo, switchOptions)
    }

    private object ContactsCopyMerger : BiFunction<List<BaseListItem>, List<BaseListItem>, List<BaseListItem>> {
        override fun apply(topItems: List<BaseListItem>, contacts: List<BaseListItem>): List<BaseListItem> {
            return if (topItems.isNotEmpty()) topItems + contacts else contacts
        }
    }

    private object PageBuilder : Function<List<BaseListItem>, Page<BaseListItem>> {
        override fun apply(items: List<BaseListItem>): Page<BaseListItem> {
            // The item count is used for both size arguments, so the whole list always lands in
            // this one page.
            return Page(0, items.size, items.size, null, items)
        }
    }
}
