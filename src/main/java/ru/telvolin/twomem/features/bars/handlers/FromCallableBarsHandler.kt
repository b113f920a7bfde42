/*
 * Lets implementors write handleCallable as a plain Boolean method: handle() gives a0_2 a lambda
 * calling it, and handleKey defaults to null.
 */
package ru.telvolin.twomem.features.bars.handlers

import androidx.annotation.Keep
import appbar.AppBarBinding
import kd.a0_2
import xc.t_2

@Keep
interface FromCallableBarsHandler : IAppBarsHandler {

    fun handleCallable(appBarsProvider: AppBarBinding): Boolean

    override fun handle(appBarsProvider: AppBarBinding): t_2<Boolean> =
        a0_2<Boolean> { handleCallable(appBarsProvider) }

    override fun handleKey(): String? = null

}
