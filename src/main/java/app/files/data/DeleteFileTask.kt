package app.files.data

import kotlin.math.max

class DeleteFileTask(
    private val repository: FileRepository,
    private val folderId: String
) : () -> Unit {

    override fun invoke() {
        repository.fileDao.getFileByName(folderId)?.let { folder ->
            folder.count = max((folder.count ?: 0) - 1, 0)
            repository.putItems(p0.f.a.d.i.g.s0_2.c(folder))
            repository.fileDao.findFile(folderId)?.size?.let { folderSize ->
                repository.fileDao.updateSize(folder.id, -folderSize)
            }
        }

        x.a.a.a.x0.m.j1.b.a(repository.fileDao, p0.f.a.d.i.g.s0_2.c(folderId), null, 2, null)
    }
}
