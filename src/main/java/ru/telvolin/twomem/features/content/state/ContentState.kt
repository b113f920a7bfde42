package ru.telvolin.twomem.features.content.state

/** Что показывает экран поиска: пусто до запроса, результаты или пустой результат. */
enum class ContentState { EMPTY_SCREEN, CONTENT, EMPTY_RESULT }
