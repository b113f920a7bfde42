/*
 * Pages the files of one folder out of the local database for a paged list. Each page comes from a
 * raw SQL query built from the current folder, type filter and sort order, and is wrapped with its
 * counts into a Page. Changing the folder or the sort order calls invalidate, so pages are queried
 * again. Sync runs either through syncManager or through FolderLoadCallable, which reads and
 * writes lastFolderPage on this tracker to carry on server paging. With auto sync on and the
 * all-files filter, each mapped page is combined with the migration and switch-options streams,
 * and those items go before the files.
 */
package app.di.factories

import androidx.sqlite.db.SimpleSQLiteQuery
import app.di.providers.ResourcesProvider
import app.di.storage.TrackMigrationInfoUseCase
import app.entities.files.FileEntity
import app.features.switchoptions.SwitchOptionsRepository
import app.files.data.FileRepository
import app.files.selection.FileItem
import app.paging.SyncContentTracker
import app.paging.ToggleState
import app.paging.mapper.PageMapper
import app.provider.cache.SyncManager
import app.ui.decoration.BaseListItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function3
import app.di.providers.Optional
import app.features.switchoptions.SwitchOptionsListItem
import app.migration.ui.MigrationInfoListItem
import io.reactivex.schedulers.Schedulers
import ru.telvolin.api.entities.Page
import ru.telvolin.api.entities.response.FolderPage
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.files.folder.FilePreview

class FolderContentTracker internal constructor(
    val filesRepository: FileRepository,
    private val syncManager: SyncManager,
    private val migrationInfoUseCase: TrackMigrationInfoUseCase,
    private val downgradeTracker: SwitchOptionsRepository,
    private val resources: ResourcesProvider,
    mapper: FolderItemMapper,
) : SyncContentTracker<FileItem>(true) {

    private val itemMapper = PageMapper<FileEntity, FilePreview>(mapper)

    /**
     * Null stands for the root folder, which the query finds as the first row whose own folderId
     * is null. The setter is private, so changes go through setFolderId, which invalidates.
     */
    var folderId: String? = null
        private set
    /**
     * Must be one of the five order ids handled in trackPart; any other value makes trackPart
     * throw IllegalArgumentException.
     */
    private var orderId = R.id.orderByUploaded
    var ascending = false

    var filterId = R.id.all
    var autoSyncEnabled = false
    var lastFolderPage: FolderPage? = null

    fun setFolderId(folderId: String?) {
        if (this.folderId != folderId) {
            this.folderId = folderId
            invalidate()
        }
    }

    /**
     * A new order starts ascending for name and type and descending for the rest. Picking the
     * current order again flips the direction, for example uploaded DESC becomes uploaded ASC.
     * Both branches invalidate.
     */
    fun setOrderId(orderId: Int) {
        if (this.orderId != orderId) {
            this.orderId = orderId
            ascending = this.orderId == R.id.orderByName || this.orderId == R.id.orderByType
            invalidate()
        } else {
            ascending = !ascending
            invalidate()
        }
    }

    /**
     * A page covers rows from..to-1 as LIMIT to-from OFFSET from, so from 20 to 40 gives LIMIT 20
     * OFFSET 20. Only the folder id is bound as an argument; type filters are inlined as quoted
     * literals. For size and type orders, folders always come first because that CASE is fixed to
     * ASC and the direction applies only to the last key. The id ASC tie-break keeps the row order
     * stable across pages.
     */
    override fun trackPart(from: Int, to: Int): Observable<Page<FileItem>> = with(filesRepository) {
        val fileTypes = fileTypes
        val folderId = folderId
        val query = SimpleSQLiteQuery(
            """SELECT * FROM FileRow
            WHERE ${folderId?.let { "folderId = ?" }
            ?: "folderId = (SELECT id FROM FileRow WHERE folderId IS null LIMIT 1)"}
            AND status IN ('Active','Processing') ${
                if (fileTypes.isEmpty()) ""
                else fileTypes.joinToString(",") {
                    "'$it'"
                }.let { "AND type IN ($it)" }
            }
            ORDER BY ${when (orderId) {
                R.id.orderByName -> "lower(name)"
                R.id.orderByUploaded -> "uploaded"
                R.id.orderByCreated -> "created"
                R.id.orderBySize -> "CASE\n" +
                        "                        WHEN type = 'folder' THEN 1\n" +
                        "                        ELSE 2\n" +
                        "                    END ASC, size"
                R.id.orderByType -> "CASE\n" +
                        "                        WHEN type = 'folder' THEN 1\n" +
                        "                        ELSE 2\n" +
                        "                    END ASC,\n" +
                        "                    CASE\n" +
                        "                        WHEN type = 'folder' THEN name\n" +
                        "                        ELSE extension\n" +
                        "                    END\n" +
                        "                    "
                else -> throw IllegalArgumentException("can\'t get name for orderId")
            }} ${if (ascending) "ASC" else "DESC"}, id ASC
            LIMIT ${to - from} OFFSET $from""",
            folderId?.let { arrayOf<Any?>(it) }
        )
        // distinctUntilChanged before and after the mapping drops repeated row lists and identical
        // pages, so unchanged data is not emitted again.
        fileDao.loadFilesByQuery(query)
            .distinctUntilChanged()
            .map { buildPage(from, to, it) }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
    }

    /**
     * The DAO count calls run synchronously inside map, on the io scheduler set in trackPart.
     */
    private fun buildPage(from: Int, to: Int, list: List<FileItem>): Page<FileItem> {
        val fileTypes = fileTypes
        val count = when {
            // A short page means the end was reached, so no DAO call is needed: from 40 to 60 with
            // 7 rows gives 47.
            to - from > list.size -> from + list.size
            folderId != null ->
                if (fileTypes.isNotEmpty()) filesRepository.fileDao.countInFolder(folderId!!, fileTypes)
                else filesRepository.fileDao.countAllInFolder(folderId!!)
            fileTypes.isNotEmpty() -> filesRepository.fileDao.countInRoot(fileTypes)
            else -> filesRepository.fileDao.countAllInRoot()
        }
        val folderId = folderId
        // In the root or under a type filter, the total is the counted rows. An empty first page
        // gives 0. Otherwise the folder row's own count can raise the total above the rows stored
        // so far; a missing folder row counts as 0.
        val totalCount = when {
            folderId == null || fileTypes.isNotEmpty() -> count
            from == 0 && list.isEmpty() -> 0
            else -> {
                val folder = filesRepository.findFile(folderId)
                val folderCount = folder?.count ?: 0
                maxOf(folderCount, count)
            }
        }
        return Page(from, to, totalCount, count, list)
    }

    override fun trackContent(): Observable<List<BaseListItem>> {
        // Only the root forces a sync before tracking; an opened folder just tracks.
        if (folderId != null) return super.trackContent()
        syncContent(true)
        return super.trackContent()
    }

    fun isAllFilter() = filterId == R.id.all

    override fun autoSyncAvailable() = true

    /**
     * Documents include binary files. An empty list leaves out the type clause and selects the
     * count methods without types.
     */
    private val fileTypes: List<String>
        get() = when (filterId) {
            R.id.documents -> listOf("document", "binary")
            R.id.photo -> listOf("image")
            R.id.video -> listOf("video")
            R.id.audio -> listOf("audio")
            else -> emptyList()
        }

    /**
     * This path is taken only when the "filePeriod" preference is "latest" and a folder is open.
     * Otherwise Completable.defer runs FolderLoadCallable at subscription, so it reads folderId
     * and lastFolderPage as they are then.
     */
    override fun processSync(forceSync: Boolean): Completable =
        if (filesRepository.preferences.getString(
                "filePeriod",
                "earliest"
            ) == "latest" && folderId != null
        ) {
            syncManager.syncFiles().flatMapCompletable(SyncCompletableMapper(this))
        } else Completable.defer(
            FolderLoadCallable(
                this,
                forceSync
            )
        ).subscribeOn(Schedulers.io())

    override fun withContent(page: Page<out FileItem>): Page<BaseListItem> = mapped(itemMapper.transform(page))

    /**
     * combineLatest emits only after all three streams have emitted once. An empty page, or one
     * with neither extra present, passes through unchanged. Otherwise the migration item comes
     * before the switch-options item, and both come before the files. The counts are copied as
     * they are, so the page can hold up to two items more than from..to spans.
     */
    override fun withPage(observable: Observable<Page<FileItem>>): Observable<Page<BaseListItem>> {
        @Suppress("UNCHECKED_CAST")
        return if (autoSyncEnabled && filterId == R.id.all) Observable.combineLatest(
            super.withPage(observable),
            migrationInfoUseCase.migrationInfoFlow(),
            downgradeTracker.observeOptions(),
            Function3 { list: Page<BaseListItem>, migration: Optional<MigrationInfoListItem>, downgrade: Optional<SwitchOptionsListItem> ->
            if (list.items.isEmpty() || !migration.isPresent() && !downgrade.isPresent()) list else {
                val items = mutableListOf<BaseListItem>()
                items.addAll(listOfNotNull(migration.value, downgrade.value))
                items.addAll(list.items)
                Page(
                    list.from,
                    list.to,
                    list.totalCount,
                    list.modifiedCount,
                    items,
                    list.modifyPeriod,
                    list.modifiedFrom
                )
            }
        })
        else super.withPage(observable)
    }

    override fun additionalItem(syncState: ToggleState, page: Page<out BaseListItem>): BaseListItem? =
        defaultAdditionalItem(page, syncState, resources)

    /** Порядок списка (см. [setOrderId]) */
    var orderBy: Int
        get() = orderId
        set(value) = setOrderId(value)

    /** Обработка элементов каждой страницы перед показом (выбор папки отключает недоступные) */
    var pageMapper: ((Page<BaseListItem>) -> List<BaseListItem>)? = null

    /**
     * Replaces only the items and keeps the bounds and counts; with no pageMapper the page is
     * returned unchanged.
     */
    private fun mapped(page: Page<BaseListItem>): Page<BaseListItem> = pageMapper?.let {
        Page(page.from, page.to, page.totalCount, page.modifiedCount, it(page), page.modifyPeriod, page.modifiedFrom)
    } ?: page

    /** ИД показанной папки; корневой - по её строке в БД */
    val currentName: String?
        get() = folderId ?: filesRepository.findFile(null)?.id

    /** Переход к папке [folderId] */
    fun moveTo(folderId: String?) = setFolderId(folderId)
}
