package ru.telvolin.twomem.common.presentation.viewmodel

/** Сравнение элементов списка по itemId: то же, что [app.ui.base.ItemDiffCallback]. */
typealias DiffCallback = app.ui.base.ItemDiffCallback
