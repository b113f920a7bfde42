package ru.telvolin.twomem.common.presentation.listeners

import android.os.Bundle

/**
 * Получает результат экрана, открытого через startActivityForResult.
 */
interface OnActivityResultListener {
    /**
     * result is nullable, so implementations must handle a call with no data.
     */
    fun onResult(resultCode: Int, result: Bundle?)
}
