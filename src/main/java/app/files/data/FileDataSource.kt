package app.files.data

import app.files.selection.FileItem
import app.files.search.FileSearchItem

interface FileDataSource {
    fun countFiles(folderId: String, ids: List<String>): Int
    fun countFilesUploadedSince(ids: List<String>, since: z0.b.a.b): Int
    fun countFilesAfter(since: z0.b.a.b): Int
    fun loadFiles(folderId: String): t0.a.t<List<FileItem>>
    fun loadFilesPage(folderId: String, offset: Int, limit: Int): t0.a.t<List<FileSearchItem>>
    fun loadFilesByQuery(query: o0.u.a.e): t0.a.t<List<FileItem>>
    fun updateCount(id: String, count: Int)
    fun updateSize(id: String, size: Long)
    fun updateUploaded(id: String, folderId: String, uploaded: z0.b.a.b)
    fun updateModified(folderId: String, ids: List<String>, modified: z0.b.a.b)
    fun deleteFiles(ids: List<String>)
    fun getFileById(id: String): FileRow
    fun getTotalSize(): Long?
    fun setStatus(id: String, status: Int)
    fun saveFiles(files: List<FileRow>)
    fun markFilesModified(ids: List<String>, modified: z0.b.a.b)
    fun countAll(): Int
    fun getFileIds(folderId: String): List<String>
    fun loadFileDtos(ids: List<String>): List<FileItem>
    fun countMatching(ids: List<String>): Int
    fun findFile(id: String): FileRow?
    fun loadAllFiles(): t0.a.t<List<FileItem>>
    fun getFolderCount(folderId: String): Int
    fun getLastFile(): FileRow
    fun getFileByName(name: String): FileRow?
    fun getSharedCount(folderId: String): Int
    fun loadFileIds(folderId: String): t0.a.t<List<String>>
    fun loadFolderInfos(folderId: String): t0.a.t<List<FolderInfo>>
}
