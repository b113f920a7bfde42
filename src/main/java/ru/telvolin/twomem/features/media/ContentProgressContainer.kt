package ru.telvolin.twomem.features.media

/** Заглушки состояния поверх списка: [app.content.progress.ContentProgressContainer] */
typealias ContentProgressContainer = app.content.progress.ContentProgressContainer
