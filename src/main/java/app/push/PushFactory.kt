/*
 * Builds the lookup table that routes each push model type to the handler that processes it.
 * Handlers are created from the repositories, tracker and sync manager passed to the constructor,
 * so several handlers share one instance. The sync manager backs the gallery-trash handler and all
 * four file and media sync handlers. The trash repository backs three handlers, and the contacts
 * repository backs both contact handlers.
 */
package app.push

import app.album.data.AlbumRepository
import app.albums.list.AlbumsTracker
import app.contacts.factory.dao.ContactsRepository
import app.data.store.TrashFromGalleryUseCase
import app.data.trash.TrashRepository
import app.feature.user.dao.UserRepository
import app.files.data.FileRepository
import app.provider.cache.SyncManager
import app.push.handler.AlbumDownloadHandler
import app.push.handler.AlbumsSyncHandler
import app.push.handler.CompleteHandler
import app.push.handler.ContactCopyHandler
import app.push.handler.ContactsSyncHandler
import app.push.handler.GalleryTrashHandler
import app.push.handler.NoopHandler
import app.push.handler.SyncFilesAltHandler
import app.push.handler.SyncFilesFullHandler
import app.push.handler.SyncFilesHandler
import app.push.handler.SyncMediaHandler
import app.push.handler.TrashEmptyHandler
import app.push.handler.TrashFilesHandler
import app.push.handler.TrashHandler
import app.push.handler.UserSyncHandler
import app.push.model.AlbumDownloadPush
import app.push.model.AlbumsSyncPush
import app.push.model.CompletePush
import app.push.model.ContactCopyPush
import app.push.model.ContactsSyncPush
import app.push.model.GalleryTrashPush
import app.push.model.NoopPush
import app.push.model.Push
import app.push.model.SyncFilesAltPush
import app.push.model.SyncFilesFullPush
import app.push.model.SyncFilesPush
import app.push.model.SyncMediaPush
import app.push.model.TrashEmptyPush
import app.push.model.TrashFilesPush
import app.push.model.TrashPush
import app.push.model.UserSyncPush
import kotlin.reflect.KClass

/**
 * Every dependency is held until resolvers is first read, and is then passed into the matching
 * handlers.
 */
class PushFactory(
    private val userRepository: UserRepository,
    private val trashFromGalleryUseCase: TrashFromGalleryUseCase,
    private val syncManager: SyncManager,
    private val albumRepository: AlbumRepository,
    private val albumsTracker: AlbumsTracker,
    private val trashRepository: TrashRepository,
    private val contactsRepository: ContactsRepository,
    private val filesRepository: FileRepository
) {

    /**
     * The map is built once, on first access, and Kotlin's default lazy is synchronized. Each push
     * class therefore maps to one reused handler instance. Lookups key on the exact KClass, so a
     * subtype of a listed push finds no entry. CompleteHandler and NoopHandler take no
     * dependencies.
     */
    val resolvers by lazy {
        mapOf<KClass<out Push>, PushResolver>(
            UserSyncPush::class to UserSyncHandler(userRepository),
            GalleryTrashPush::class to GalleryTrashHandler(trashFromGalleryUseCase, syncManager, trashRepository),
            AlbumDownloadPush::class to AlbumDownloadHandler(albumRepository),
            SyncFilesPush::class to SyncFilesHandler(syncManager),
            SyncFilesAltPush::class to SyncFilesAltHandler(syncManager),
            SyncMediaPush::class to SyncMediaHandler(syncManager),
            TrashPush::class to TrashHandler(trashRepository),
            AlbumsSyncPush::class to AlbumsSyncHandler(albumsTracker),
            ContactCopyPush::class to ContactCopyHandler(contactsRepository),
            CompletePush::class to CompleteHandler(),
            TrashFilesPush::class to TrashFilesHandler(filesRepository),
            SyncFilesFullPush::class to SyncFilesFullHandler(syncManager),
            NoopPush::class to NoopHandler(),
            TrashEmptyPush::class to TrashEmptyHandler(trashRepository),
            ContactsSyncPush::class to ContactsSyncHandler(contactsRepository)
        )
    }
}
