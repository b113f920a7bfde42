package ru.telvolin.twomem.features.permission

import android.app.Activity

/**
 * Запрашивает разрешения через активность и получает от неё результаты.
 */
interface IPermissionProvider {

    /**
     * This is the activity used for requests and rationale checks until the next attach.
     */
    fun attach(activity: Activity)

    /** Завершает запросы, на которые не пришёл ответ. */
    fun detach()

    /**
     * Results are passed on from the activity's own permission callback.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
