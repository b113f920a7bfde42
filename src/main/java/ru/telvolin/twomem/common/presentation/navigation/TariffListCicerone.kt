package ru.telvolin.twomem.common.presentation.navigation

import app.flow.fragment.FlowRouter
import ru.telvolin.twomem.features.upload.actions.UploadsMarker
import ru.terrakok.cicerone.Cicerone

/**
 * Навигация потока, которая умеет открывать экраны из меню активности.
 */
class TariffListCicerone(router: FlowRouter) : Cicerone<FlowRouter>(router) {

    /**
     * Pushes the marker's screen onto this flow's stack instead of replacing the current screen.
     */
    fun onMenuAction(marker: UploadsMarker) {
        router.navigateTo(marker.screen)
    }
}
