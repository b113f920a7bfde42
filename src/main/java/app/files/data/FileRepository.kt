/*
 * Caches server files on the device and mirrors folder listings into the local database.
 * cacheFile2 picks the transfer path by content type and writes into the cache directory or into a
 * caller-given file, and cacheUri wraps that file in a FileProvider URI. loadFolderPage fetches a
 * page, saves share-link settings through shareRepository and stores the folder's own row together
 * with its children through putItems. trackFile and observe expose those stored rows as Optional
 * streams, and decrementCounts adjusts counts and sizes in one transaction.
 */
package app.files.data

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import androidx.core.content.FileProvider
import ru.telvolin.twomem.BuildConfig
import app.cache.di.TransactionRunner
import app.data.store.AuthDataSourceFactory
import app.di.providers.Optional
import app.di.providers.toOptional
import app.files.selection.FileItem
import ru.telvolin.twomem.features.files.folder.FilePreview
import app.network.api.FileEndpoints
import app.network.api.UploadEndpoints
import app.settings.data.AccessSettingsEntity
import app.settings.data.ShareRepository
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import ru.telvolin.api.entities.response.FolderPage
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import androidx.sqlite.db.SimpleSQLiteQuery

class FileRepository @Inject constructor(
    val context: Context,
    val preferences: SharedPreferences,
    val fileDao: FileDataSource,
    val fileApi: FileEndpoints,
    val dataApi: UploadEndpoints,
    val mapper: FileRowMapper,
    val transactionRunner: TransactionRunner,
    private val dataSourceFactory: AuthDataSourceFactory,
    val shareRepository: ShareRepository
) {

    // Загрузка файла
    fun cacheUri(file: FilePreview, folder: File? = null): Single<Uri> {
        // getUriForFile throws IllegalArgumentException when the file lies outside the roots
        // configured for this provider authority, and the Single then fails.
        return cacheFile2(file, folder).map { file ->
            FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID, file)
        }
    }

    // Загрузка файла
    fun cacheFile2(file: FilePreview, folder: File? = null): Single<File> {
        // A preview without a uri fails at once and nothing is downloaded.
        val uri = file.uri ?: return Single.error(Resources.NotFoundException())
        // Video goes through the authenticated ExoPlayer data source, and every other type goes
        // through the download endpoint.
        return (if (file.type == FILE_CONTENT_TYPE_VIDEO) {
            Single.fromCallable {
                val dataSource = dataSourceFactory.createDataSource()
                // When folder is given, it is opened directly as the output file, not as a
                // directory.
                val cacheFile = folder ?: cacheFileFor(file.name.toString())
                var out: FileOutputStream? = null
                try {
                    out = FileOutputStream(cacheFile)
                    dataSource.open(DataSpec(uri))
                    // The buffer is 128 * 1024 = 131072 bytes per read.
                    val buffer = ByteArray(128 * 1024)
                    var bytesRead = 0
                    // A read may return fewer bytes than the buffer holds, so only the returned
                    // count is written, until RESULT_END_OF_INPUT.
                    while (bytesRead != C.RESULT_END_OF_INPUT) {
                        bytesRead = dataSource.read(buffer, 0, buffer.size)
                        if (bytesRead != C.RESULT_END_OF_INPUT) {
                            out.write(buffer, 0, bytesRead)
                        }
                    }
                } catch (e: IOException) {
                    // The exception is logged and rethrown so the Single ends with an error.
                    Timber.e(e)
                    throw e
                } finally {
                    // The data source is closed even when open failed, and the output is flushed
                    // before it is closed.
                    dataSource.close()
                    out?.flush()
                    out?.close()
                }
                cacheFile
            }
        } else {
            // defer makes the download request at subscription time rather than when cacheFile2 is
            // called.
            Single.defer {
                dataApi.downloadFileSync(uri.toString()).map { body ->
                    val cacheFile = folder ?: cacheFileFor(file.name.toString())
                    // If the target already exists and is at least contentLength long, no new
                    // bytes are written.
                    writeStreamToFile(cacheFile, body.contentLength(), body.byteStream())
                }.subscribeOn(Schedulers.io())
            }.subscribeOn(Schedulers.io())
        }).subscribeOn(Schedulers.io())
    }

    // Загрузка списка файлов из папки
    fun loadFolderPage(page: Int, pageSize: Int, parentId: String? = null): Single<FolderPage> {
        // The API receives an empty string for the root.
        val safeParentId = parentId ?: ""
        // The status filter is sent as "Active,Processing".
        return fileApi.getFolderContent(safeParentId, page, pageSize, "$TYPE_FILE_ACTIVE,$TYPE_TRASH_MAN").doOnSuccess {
            val list = it.items
            val result = mutableListOf<FileRow>()

            // A blank parentId goes through findFile, which falls back to the last stored row. A
            // non-blank one is looked up directly, and its row gets the page's totalCount.
            val last = if (parentId.isNullOrBlank()) findFile(parentId) else fileDao.getFileById(parentId)
            if (last != null) {
                result.add(last.copy(count = it.totalCount))
            } else if (parentId.isNullOrBlank()) {
                // A placeholder root named "/" is built only for a blank parentId with nothing
                // stored. It uses the response's folderId, and its third date is the epoch.
                result.add(FileRow(it.folderId, null, "/", DateTime.now(), DateTime.now(), DateTime(0L), TYPE_FILE_ACTIVE, "folder", "", null, null, it.totalCount, null, "user", null, null))
            }

            list.filter { it.linkAccess != null }.forEach {
                val relation = it.linkAccess
                if (relation != null) {
                    // Folders get sharingType "folder" and everything else gets "content".
                    shareRepository.save(AccessSettingsEntity(id = it.id, link = relation.link, expiriedAt = relation.expiredAt, sharingType = if (it.isFolder) "folder" else "content"))
                }
            }

            // The parent row comes first, and the mapped children are saved in the same call.
            result.addAll(list.map(mapper::transform))
            putItems(result)
        }
    }

    // Сохранение файлов в БД
    fun putItems(result: List<FileRow>) = fileDao.saveFiles(result)

    // Поиск записи по id, иначе запись по умолчанию из БД
    fun findFile(id: String?): FileRow? {
        // A null id skips the lookup and goes straight to getLastFile.
        if(id != null){
            val item = fileDao.getFileById(id)
            if (item != null) return item
        }
        return fileDao.getLastFile()
    }

    // Подписка на изменения файла в папке или среди всех файлов
    fun trackFile(parentId: String?): Observable<Optional<List<FileItem>>> {
        // A null parentId watches all files instead of one folder.
        val observable = if (parentId != null) fileDao.loadFiles(parentId) else fileDao.loadAllFiles()
        return observable.toOptional()
    }

    // Путь к файлу внутри каталога кэша
    private fun cacheFileFor(name: String): File {
        // Canonical paths resolve ".." and links, so a name such as "../x" leaves the cache
        // directory and is rejected. "a/../b" passes as cacheDir/b.
        val base = context.cacheDir.canonicalFile
        val target = File(base, name).canonicalFile
        if (!target.path.startsWith(base.path + File.separator)) {
            throw IOException("Invalid file name: $name")
        }
        return target
    }

    // Сохранение файла на устройство
    fun writeStreamToFile(file: File, length: Long, inputStream: InputStream): File {
        file.parentFile.mkdirs()
        if (!file.exists()) file.createNewFile()
        // A length of 0 or less always writes. Otherwise the write happens only when the existing
        // file is shorter: with length 1000 and 1000 bytes on disk, the stream is left unread.
        if (length <= 0L || file.length() < length) {
            file.outputStream().use { output ->
                inputStream.copyTo(output, 8192)
            }
        }
        return file
    }

    // Уменьшение счётчиков записей и обновление размеров в одной транзакции
    fun decrementCounts(ids: List<String>?) {
        // A null or empty list changes nothing.
        if (ids.isNullOrEmpty()) return

        val idToRow = linkedMapOf<String, FileRow?>()
        ids.forEach {
            // getOrPut loads each distinct id once, so a repeated id decrements the same row
            // again. For ids [a, a] and count 3, the count becomes 1, and it never drops below 0.
            idToRow.getOrPut(it, { fileDao.getFileByName(it) })?.let {
                it.count = maxOf((it.count ?: 0) - 1, 0)
            }
        }

        // The DTOs are fetched for the distinct ids only.
        val dtos = fileDao.loadFileDtos(ids = idToRow.keys.toList())

        transactionRunner.runInTransaction {
            dtos.forEach {
                val entity = idToRow[it.id]
                if (entity != null) {
                    // Only DTOs whose id has a found row pass their negated size to updateSize.
                    it.size?.let { size -> fileDao.updateSize(entity.id, -size) }
                }
            }
            putItems(idToRow.values.filterNotNull())
            // Every id passed in, even one with no row, is marked modified with the same
            // timestamp.
            fileDao.markFilesModified(ids, DateTime.now())
        }
    }

    /** Создание папки [name] в папке [parentId]: новая папка сохраняется в БД, результат - её ИД */
    fun createFolder(name: String, parentId: String): Single<String> =
        fileApi.createFolder(name, parentId)
            .map(FolderCreatedMapper(this, parentId))
            .onErrorResumeNext { e: Throwable -> FolderErrorMapper(name, parentId).apply(e).map { it as String } }

    /** Переименование папки на сервере и в БД, результат - ИД папки */
    fun renameFolder(folderId: String, name: String): Single<String> =
        fileApi.renameFolder(folderId, name).map(FolderRenameHandler(this, folderId, name))

    companion object {
        // This value is compared with FilePreview.type to choose streaming.
        private const val FILE_CONTENT_TYPE_VIDEO = "video"

        // This status is also given to the placeholder root row.
        const val TYPE_FILE_ACTIVE = "Active"
        const val TYPE_TRASH_MAN = "Processing"
    }

    // Подписка на запись файла или папки по id (пустая, пока записи нет)
    fun observe(id: String): Observable<Optional<FileItem>> =
        fileDao.loadFilesByQuery(SimpleSQLiteQuery("SELECT * FROM FileRow WHERE id = ?", arrayOf<Any?>(id)))
            .map { Optional.ofNullable(it.firstOrNull()) }
}
