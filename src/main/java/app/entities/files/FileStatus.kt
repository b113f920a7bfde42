package app.entities.files

/** Статусы файлов и папок по полю status */
object FileStatus {
    /**
     * Exact, case-sensitive match. "Processing" is not active here, unlike the FileRow queries
     * that accept both.
     */
    const val ACTIVE = "Active"

    /** Файл или папка не в корзине и не удалены */
    fun isActive(file: FileEntity): Boolean = file.status == ACTIVE
}
