package ru.telvolin.twomem.features.files.data

/** Папка [folderName] уже есть в папке [parentId] */
class FolderAlreadyExistException(val folderName: String, val parentId: String) :
    IllegalStateException("Folder $folderName already exists in $parentId")
