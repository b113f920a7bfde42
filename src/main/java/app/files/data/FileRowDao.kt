package app.files.data

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.files.search.FileSearchItem
import app.files.selection.FileItem
import app.prefs.db.TypeConverters
import io.reactivex.Observable
import org.joda.time.DateTime
import java.util.concurrent.Callable

/**
 * DAO таблицы FileRow: [FileDataSource] поверх RoomDatabase, как у сгенерированных DAO базы.
 */
class FileRowDao(private val db: RoomDatabase) : FileDataSource {

    /**
     * Converts Uri values to and from their string column form.
     */
    private val converters = TypeConverters()

    private val insertAdapter = object : EntityInsertionAdapter<FileRow>(db) {
        // A row that conflicts on a key replaces the existing one. The column order here must
        // match the order of the values in bind.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `FileRow`(`id`,`folderId`,`name`,`uploaded`,`modified`,`created`,`status`,`type`,`extension`,`download`,`preview`,`count`,`size`,`accessLevel`,`length`,`format`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: FileRow) {
            // Sixteen values, in the same order as the columns. Download and preview are stored as
            // strings.
            bindArgs(
                stmt, listOf(
                    value.id, value.folderId, value.name, value.uploaded, value.modified, value.created,
                    value.status, value.type, value.extension, converters.uriToString(value.download),
                    converters.uriToString(value.preview), value.count, value.size, value.accessLevel,
                    value.length, value.format
                )
            )
        }
    }

    /**
     * Placeholder order is folderId first, then the ids, so the args list follows the same order.
     */
    override fun countFiles(folderId: String, ids: List<String>): Int =
        count("SELECT count(*) FROM FileRow WHERE folderId = ? AND id IN (${marks(ids)})", listOf(folderId) + ids)

    /**
     * The ids fill the IN list. since is bound last as epoch millis.
     */
    override fun countFilesUploadedSince(ids: List<String>, since: DateTime): Int =
        count("SELECT count(*) FROM FileRow WHERE id IN (${marks(ids)}) AND uploaded > ?", ids + since)

    override fun countFilesAfter(since: DateTime): Int =
        count("SELECT count(*) FROM FileRow WHERE uploaded > ?", listOf(since))

    override fun loadFiles(folderId: String): Observable<List<FileItem>> =
        observe("SELECT * FROM FileRow WHERE folderId = ? AND status IN ('Active','Processing') $ORDER", listOf(folderId)) {
            rows(it).map(::toItem)
        }

    override fun loadFilesPage(folderId: String, offset: Int, limit: Int): Observable<List<FileSearchItem>> =
        observe(
            "SELECT * FROM FileRow WHERE folderId = ? AND status IN ('Active','Processing') $ORDER LIMIT ? OFFSET ?",
            listOf(folderId, limit, offset)
        ) { cursor ->
            rows(cursor).mapIndexed { index, row ->
                FileSearchItem(
                    row.id, row.folderId, row.name, row.uploaded, row.modified, row.created, row.status, row.type,
                    row.download, row.preview, row.count, row.size, row.length, row.accessLevel, row.format,
                    offset + index
                )
            }
        }

    override fun loadFilesByQuery(query: SupportSQLiteQuery): Observable<List<FileItem>> =
        RxRoom.createObservable(db, arrayOf("FileRow"), Callable {
            val cursor = db.query(query)
            try {
                rows(cursor).map(::toItem)
            } finally {
                cursor.close()
            }
        })

    override fun updateCount(id: String, count: Int) =
        execute("UPDATE FileRow SET count = ? WHERE id = ?", listOf(count, id))

    override fun updateSize(id: String, size: Long) =
        execute("UPDATE FileRow SET size = ifnull(size, 0) + ? WHERE id = ?", listOf(size, id))

    /** Переименование папки (FolderRenameHandler): новое имя и время изменения */
    override fun updateUploaded(id: String, folderId: String, uploaded: DateTime) =
        execute("UPDATE FileRow SET name = ?, modified = ? WHERE id = ?", listOf(folderId, uploaded, id))

    override fun updateModified(folderId: String, ids: List<String>, modified: DateTime) =
        execute("UPDATE FileRow SET folderId = ?, modified = ? WHERE id IN (${marks(ids)})", listOf(folderId, modified) + ids)

    override fun deleteFiles(ids: List<String>) =
        execute("DELETE FROM FileRow WHERE id IN (${marks(ids)})", ids)

    override fun getFileById(id: String): FileRow? = findFile(id)

    override fun getTotalSize(): Long? =
        query("SELECT sum(size) FROM FileRow WHERE type != 'folder'", emptyList()) {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
        }

    override fun setStatus(id: String, status: Int) =
        execute("UPDATE FileRow SET count = ifnull(count, 0) + ? WHERE id = ?", listOf(status, id))

    override fun saveFiles(files: List<FileRow>) {
        // One transaction for the whole list: either every row is written or none, and observers
        // re-run once at the end.
        db.beginTransaction()
        try {
            insertAdapter.insert(files)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun markFilesModified(ids: List<String>, modified: DateTime) =
        execute("UPDATE FileRow SET modified = ? WHERE id IN (${marks(ids)})", listOf(modified) + ids)

    /**
     * Counts every row, whatever its status or type.
     */
    override fun countAll(): Int = count("SELECT count(*) FROM FileRow", emptyList())

    override fun getFileIds(folderId: String): List<String> =
        query("SELECT id FROM FileRow WHERE folderId = ?", listOf(folderId)) { strings(it) }

    override fun loadFileDtos(ids: List<String>): List<FileItem> =
        query("SELECT * FROM FileRow WHERE id IN (${marks(ids)})", ids) { rows(it).map(::toItem) }

    override fun countMatching(ids: List<String>): Int =
        count("SELECT count(*) FROM FileRow WHERE id IN (${marks(ids)})", ids)

    override fun findFile(id: String): FileRow? =
        query("SELECT * FROM FileRow WHERE id = ? LIMIT 1", listOf(id)) { rows(it).firstOrNull() }

    override fun loadAllFiles(): Observable<List<FileItem>> =
        observe("SELECT * FROM FileRow WHERE status IN ('Active','Processing') $ORDER", emptyList()) {
            rows(it).map(::toItem)
        }

    override fun getFolderCount(folderId: String): Int =
        count("SELECT count(*) FROM FileRow WHERE folderId = ? AND type = 'folder'", listOf(folderId))

    override fun getLastFile(): FileRow? =
        query("SELECT * FROM FileRow WHERE folderId IS NULL LIMIT 1", emptyList()) { rows(it).firstOrNull() }

    override fun getFileByName(name: String): FileRow? = findFile(name)

    override fun getSharedCount(folderId: String): Int =
        count("SELECT count(*) FROM FileRow WHERE folderId = ? AND accessLevel = 'shared'", listOf(folderId))

    override fun loadFileIds(folderId: String): Observable<List<String>> =
        observe("SELECT id FROM FileRow WHERE folderId = ?", listOf(folderId)) { strings(it) }

    override fun loadFolderInfos(folderId: String): Observable<List<FolderInfo>> =
        observe(
            "SELECT id, name, (SELECT count(*) FROM FileRow AS c WHERE c.folderId = f.id) AS currentCount, " +
                "ifnull(count, 0) AS count, accessLevel FROM FileRow AS f WHERE folderId = ? AND type = 'folder' $ORDER",
            listOf(folderId)
        ) { cursor ->
            val result = ArrayList<FolderInfo>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(
                    FolderInfo(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4))
                )
            }
            result
        }

    override fun countInFolder(folderId: String, types: List<String>): Int =
        count("SELECT count(*) FROM FileRow WHERE folderId = ? AND $ACTIVE AND type IN (${marks(types)})", listOf(folderId) + types)

    override fun countAllInFolder(folderId: String): Int =
        count("SELECT count(*) FROM FileRow WHERE folderId = ? AND $ACTIVE", listOf(folderId))

    override fun countInRoot(types: List<String>): Int =
        count("SELECT count(*) FROM FileRow WHERE folderId = ($ROOT) AND $ACTIVE AND type IN (${marks(types)})", types)

    override fun countAllInRoot(): Int =
        count("SELECT count(*) FROM FileRow WHERE folderId = ($ROOT) AND $ACTIVE", emptyList())

    override fun findByQuery(query: String, offset: Int, limit: Int): Observable<List<FileSearchItem>> =
        observe(
            "SELECT *, instr(lower(name), lower(?)) AS queryIndex FROM FileRow " +
                "WHERE $ACTIVE AND instr(lower(name), lower(?)) > 0 $ORDER LIMIT ? OFFSET ?",
            listOf(query, query, limit, offset)
        ) { cursor ->
            val queryIndex = cursor.getColumnIndexOrThrow("queryIndex")
            val indexes = ArrayList<Int>(cursor.count)
            // First pass reads each row's match position before rows() consumes the cursor.
            while (cursor.moveToNext()) indexes.add(cursor.getInt(queryIndex))
            // Rewinds to before the first row, because rows() walks the cursor with moveToNext
            // from its current position.
            cursor.moveToPosition(-1)
            rows(cursor).mapIndexed { index, row ->
                FileSearchItem(
                    row.id, row.folderId, row.name, row.uploaded, row.modified, row.created, row.status, row.type,
                    row.download, row.preview, row.count, row.size, row.length, row.accessLevel, row.format,
                    indexes[index]
                )
            }
        }

    override fun countMatches(query: String): Int =
        count("SELECT count(*) FROM FileRow WHERE $ACTIVE AND instr(lower(name), lower(?)) > 0", listOf(query))

    private fun toItem(row: FileRow) = FileItem(
        row.id, row.folderId, row.name, row.uploaded, row.modified, row.created, row.status, row.type,
        row.download, row.preview, row.count, row.size, row.length, row.accessLevel, row.format
    )

    private fun rows(cursor: Cursor): List<FileRow> {
        // Columns are found by name, so SELECT * with extra columns such as queryIndex still reads
        // correctly.
        val id = cursor.getColumnIndexOrThrow("id")
        val folderId = cursor.getColumnIndexOrThrow("folderId")
        val name = cursor.getColumnIndexOrThrow("name")
        val uploaded = cursor.getColumnIndexOrThrow("uploaded")
        val modified = cursor.getColumnIndexOrThrow("modified")
        val created = cursor.getColumnIndexOrThrow("created")
        val status = cursor.getColumnIndexOrThrow("status")
        val type = cursor.getColumnIndexOrThrow("type")
        val extension = cursor.getColumnIndexOrThrow("extension")
        val download = cursor.getColumnIndexOrThrow("download")
        val preview = cursor.getColumnIndexOrThrow("preview")
        val count = cursor.getColumnIndexOrThrow("count")
        val size = cursor.getColumnIndexOrThrow("size")
        val accessLevel = cursor.getColumnIndexOrThrow("accessLevel")
        val length = cursor.getColumnIndexOrThrow("length")
        val format = cursor.getColumnIndexOrThrow("format")
        val result = ArrayList<FileRow>(cursor.count)
        while (cursor.moveToNext()) {
            result.add(
                FileRow(
                    cursor.getString(id),
                    cursor.getString(folderId),
                    cursor.getString(name),
                    DateTime(cursor.getLong(uploaded)),
                    DateTime(cursor.getLong(modified)),
                    DateTime(cursor.getLong(created)),
                    cursor.getString(status),
                    cursor.getString(type),
                    cursor.getString(extension),
                    converters.parseUri(cursor.getString(download)),
                    converters.parseUri(cursor.getString(preview)),
                    if (cursor.isNull(count)) null else cursor.getInt(count),
                    if (cursor.isNull(size)) null else cursor.getLong(size),
                    cursor.getString(accessLevel),
                    if (cursor.isNull(length)) null else DateTime(cursor.getLong(length)),
                    cursor.getString(format)
                )
            )
        }
        return result
    }

    private fun strings(cursor: Cursor): List<String> {
        val result = ArrayList<String>(cursor.count)
        while (cursor.moveToNext()) result.add(cursor.getString(0))
        return result
    }

    private fun count(sql: String, args: List<Any?>): Int =
        query(sql, args) { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun <T> query(sql: String, args: List<Any?>, read: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        bindArgs(statement, args)
        // The cursor is closed and the statement returned to Room's pool even when read throws.
        val cursor = db.query(statement)
        try {
            return read(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun <T> observe(sql: String, args: List<Any?>, read: (Cursor) -> T): Observable<T> =
        RxRoom.createObservable(db, arrayOf("FileRow"), Callable {
            // A fresh statement is acquired on every run, because RxRoom re-runs the Callable on
            // each FileRow change.
            val statement = RoomSQLiteQuery.acquire(sql, args.size)
            bindArgs(statement, args)
            val cursor = db.query(statement)
            try {
                read(cursor)
            } finally {
                cursor.close()
                statement.release()
            }
        })

    private fun execute(sql: String, args: List<Any?>) {
        val statement = db.compileStatement(sql)
        bindArgs(statement, args)
        // Writing inside a transaction lets Room's invalidation tracking see the change when it
        // ends, so observe queries re-run.
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun bindArgs(program: SupportSQLiteProgram, args: List<Any?>) {
        args.forEachIndexed { i, arg ->
            when (arg) {
                // SQL parameters are 1-based. DateTime is bound as epoch millis, matching how
                // rows() reads dates back. Any other type is bound by toString().
                null -> program.bindNull(i + 1)
                is String -> program.bindString(i + 1, arg)
                is Int -> program.bindLong(i + 1, arg.toLong())
                is Long -> program.bindLong(i + 1, arg)
                is DateTime -> program.bindLong(i + 1, arg.millis)
                else -> program.bindString(i + 1, arg.toString())
            }
        }
    }

    /**
     * One placeholder per item: three ids give "?,?,?". An empty list gives "IN ()", which SQLite
     * accepts and which matches nothing.
     */
    private fun marks(items: List<*>) = items.joinToString(",") { "?" }

    private companion object {
        /**
         * Folders first, then names in case-insensitive ascending order.
         */
        const val ORDER = "ORDER BY CASE WHEN type = 'folder' THEN 0 ELSE 1 END, name COLLATE NOCASE ASC"
        /**
         * Processing files count as present alongside Active ones.
         */
        const val ACTIVE = "status IN ('Active','Processing')"
        /**
         * The root folder is taken to be the first row with no parent.
         */
        const val ROOT = "SELECT id FROM FileRow WHERE folderId IS NULL LIMIT 1"
    }
}
