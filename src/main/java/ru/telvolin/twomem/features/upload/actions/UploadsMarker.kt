package ru.telvolin.twomem.features.upload.actions

import app.upload.list.UploadsScreen

/**
 * Действие меню «отменить загрузку»: ведёт к списку загрузок.
 */
class UploadsMarker {
    /**
     * Each marker creates its own screen instance.
     */
    val screen = UploadsScreen()
}
