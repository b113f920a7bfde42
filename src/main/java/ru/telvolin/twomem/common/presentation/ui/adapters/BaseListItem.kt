package ru.telvolin.twomem.common.presentation.ui.adapters

/** Элемент списка: [app.ui.decoration.BaseListItem] */
typealias BaseListItem = app.ui.decoration.BaseListItem
