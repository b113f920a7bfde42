package ru.telvolin.twomem.features.files.folder.choose

import app.di.factories.files.FolderPicker

/** Модель экрана выбора папки: [FolderPicker] */
typealias ChooseFolderViewModel = FolderPicker
