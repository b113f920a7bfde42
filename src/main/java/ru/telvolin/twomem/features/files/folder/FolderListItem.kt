package ru.telvolin.twomem.features.files.folder

/** Элемент списка выбора папки: [FilePreview] с признаком доступности */
typealias FolderListItem = FilePreview
