package app.files.data

/**
 * Файлы [ids], которые на сервере ушли в корзину (пуш "Delete"/"File"): их записи удаляются из БД,
 * и списки папок их больше не показывают.
 */
fun FileRepository.toTrashFiles(ids: List<String>?) {
    // Null or empty ids return early, so no delete with an empty IN list is run.
    if (ids.isNullOrEmpty()) return
    transactionRunner.runInTransaction { fileDao.deleteFiles(ids) }
}
