package progress

import app.content.progress.ContentProgressState

/** Контейнер состояния содержимого (пусто/ошибка/содержимое) над видом экрана. */
typealias ContentProgressContainer = app.content.progress.ContentProgressContainer

/**
 * The state alone decides what the container shows. This call adds nothing to it.
 */
fun ContentProgressContainer.render(state: ContentProgressState) = obtainState(state)

/** Контейнер с фоном содержимого [viewContext] (цвет фона экрана) */
fun ContentProgressContainer(containerView: androidx.constraintlayout.widget.ConstraintLayout, contentView: android.view.View,
    viewContext: () -> Int?) = ContentProgressContainer(containerView, contentView, provideBackground = viewContext)
