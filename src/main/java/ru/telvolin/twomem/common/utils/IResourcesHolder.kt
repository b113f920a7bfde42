package ru.telvolin.twomem.common.utils

import app.di.providers.ResourcesProvider

/**
 * Владелец [ResourcesProvider] со строками из ресурсов.
 */
interface IResourcesHolder {

    val resources: ResourcesProvider

    /**
     * Spread, so each arg fills its own placeholder instead of passing one array.
     */
    fun getFormattedString(resId: Int, vararg args: Any?): String = resources.getFormattedString(resId, *args)
}
