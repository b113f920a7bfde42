package app.diagram.items

import app.di.providers.DeviceSpaceProvider

class DiagramItemsFactory(private val deviceSpaceProvider: DeviceSpaceProvider) {

    companion object
}
