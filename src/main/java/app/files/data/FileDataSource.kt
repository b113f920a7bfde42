/*
 * Declares the file store's operations: counts over ids, folders, the root or a time threshold;
 * loads that emit lists through RxJava Observables; paged and text searches; and writes to count,
 * size, timestamps and status, plus deletion.
 */
package app.files.data

import app.files.selection.FileItem
import app.files.search.FileSearchItem
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.Observable
import org.joda.time.DateTime

interface FileDataSource {
    fun countFiles(folderId: String, ids: List<String>): Int
    fun countFilesUploadedSince(ids: List<String>, since: DateTime): Int
    fun countFilesAfter(since: DateTime): Int
    fun loadFiles(folderId: String): Observable<List<FileItem>>
    /**
     * offset and limit page the results, so a caller walks a folder by advancing offset by limit.
     */
    fun loadFilesPage(folderId: String, offset: Int, limit: Int): Observable<List<FileSearchItem>>
    /**
     * Runs a caller-built SQL query, so its columns must map onto FileItem.
     */
    fun loadFilesByQuery(query: SupportSQLiteQuery): Observable<List<FileItem>>
    fun updateCount(id: String, count: Int)
    /**
     * DeleteFileTask passes a negative size here.
     */
    fun updateSize(id: String, size: Long)
    fun updateUploaded(id: String, folderId: String, uploaded: DateTime)
    fun updateModified(folderId: String, ids: List<String>, modified: DateTime)
    fun deleteFiles(ids: List<String>)
    /**
     * Returns null when no row matches, so callers must handle absence.
     */
    fun getFileById(id: String): FileRow?
    fun getTotalSize(): Long?
    fun setStatus(id: String, status: Int)
    fun saveFiles(files: List<FileRow>)
    fun markFilesModified(ids: List<String>, modified: DateTime)
    fun countAll(): Int
    fun getFileIds(folderId: String): List<String>
    fun loadFileDtos(ids: List<String>): List<FileItem>
    fun countMatching(ids: List<String>): Int
    /**
     * Nullable like getFileById; DeleteFileTask reads size from it only when present.
     */
    fun findFile(id: String): FileRow?
    fun loadAllFiles(): Observable<List<FileItem>>
    fun getFolderCount(folderId: String): Int
    fun getLastFile(): FileRow?
    fun getFileByName(name: String): FileRow?
    fun getSharedCount(folderId: String): Int
    fun loadFileIds(folderId: String): Observable<List<String>>
    fun loadFolderInfos(folderId: String): Observable<List<FolderInfo>>
    fun countInFolder(folderId: String, types: List<String>): Int
    fun countAllInFolder(folderId: String): Int
    fun countInRoot(types: List<String>): Int
    fun countAllInRoot(): Int
    /**
     * Pages like loadFilesPage; countMatches gives the total for the same query string.
     */
    fun findByQuery(query: String, offset: Int, limit: Int): Observable<List<FileSearchItem>>
    fun countMatches(query: String): Int
}
