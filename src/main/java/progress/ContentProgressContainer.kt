package progress

import app.content.progress.ContentProgressState

/** Контейнер состояния содержимого (пусто/ошибка/содержимое) над видом экрана. */
typealias ContentProgressContainer = app.content.progress.ContentProgressContainer

fun ContentProgressContainer.render(state: ContentProgressState) = obtainState(state)
