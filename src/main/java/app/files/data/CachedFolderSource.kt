/*
 * Emits the row that getFileByName returns for folderId, or completes empty when it returns null.
 */
package app.files.data

import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

class CachedFolderSource(private val repository: FileRepository, private val folderId: String) :
    MaybeOnSubscribe<FileRow> {
    override fun subscribe(emitter: MaybeEmitter<FileRow>) {
        repository.fileDao.getFileByName(folderId)?.let(emitter::onSuccess) ?: emitter.onComplete()
    }
}
