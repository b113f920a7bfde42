package ru.telvolin.twomem.features.files.data

import android.content.SharedPreferences
import app.cache.di.TransactionRunner
import app.files.data.FileDataSource
import app.files.data.FileRow
import app.files.data.FileRowMapper
import app.network.api.FileEndpoints
import app.provider.cache.SyncLoader
import io.reactivex.Single
import ru.telvolin.api.entities.Page

/** Постраничная синхронизация файлов с сервером */
class FileSyncLoader(
    preferences: SharedPreferences,
    private val fileEndpoints: FileEndpoints,
    private val fileDao: FileDataSource,
    private val mapper: FileRowMapper,
    private val transactionRunner: TransactionRunner
) : SyncLoader<FileRow>(preferences) {

    override fun getPeriodKey() = "filePeriod"

    /**
     * -1 means no sync has been recorded yet and becomes null.
     */
    override fun getLastModified(): Long? =
        preferences.getLong("fileSyncLastModified", -1L).takeIf { it != -1L }

    /** Время, с которого запрашивает изменения текущая синхронизация: все её страницы - с одного и того же */
    private var syncFrom: Long? = null

    override fun loadPage(from: Int, to: Int, period: String, lastModified: Long?): Single<Page<FileRow>> {
        // The lower bound is taken on the first page and kept for later pages. Meanwhile
        // updateContent moves the stored time forward after every page.
        if (from == 0) syncFrom = lastModified
        return fileEndpoints.getFolderChanges(from, to, syncFrom).map { page ->
            Page(page.from, page.to, page.totalCount, page.modifiedCount, page.items.map(mapper::transform),
                page.modifyPeriod, page.modifiedFrom)
        }
    }

    override fun updateContent(page: Page<out FileRow>) {
        // Deleted and Failed rows are removed from the DB and all others are saved, both in one
        // transaction.
        val (removed, changed) = page.items.partition { it.status == "Deleted" || it.status == "Failed" }
        transactionRunner.runInTransaction {
            fileDao.saveFiles(changed)
            fileDao.deleteFiles(removed.map { it.id })
        }
        // Запоминаем самое свежее время, чтобы продолжить с него
        page.items.maxOfOrNull { it.modified.millis }?.let {
            // Only runs when the page has items. An empty page keeps the stored time.
            preferences.edit().putLong("fileSyncLastModified", it).apply()
        }
    }
}
