/*
 * Turns a function on the app bar binding into a handler: handle() does not call func itself but
 * gives a0_2 a lambda that calls func with the binding.
 */
package ru.telvolin.twomem.features.bars.handlers

import androidx.annotation.Keep
import appbar.AppBarBinding
import kd.a0_2
import xc.t_2

@Keep
open class ActionAppBarHandler(val func: (AppBarBinding) -> Boolean) : IAppBarsHandler {

    override fun handle(appBarsProvider: AppBarBinding): t_2<Boolean> {
        return a0_2<Boolean> { func(appBarsProvider) }
    }

}
