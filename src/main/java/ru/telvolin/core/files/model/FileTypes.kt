package ru.telvolin.core.files.model

import app.entities.files.FileTypedEntity

/** Виды файлов по полю type */
object FileTypes {
    const val FOLDER = "folder"

    /**
     * Exact, case-sensitive match on type; any other value is not a folder.
     */
    fun isFolder(item: FileTypedEntity): Boolean = item.type == FOLDER
}
