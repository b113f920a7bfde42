/*
 * Abstract base fragment with an injector and a flow component, both lateinit and so needing
 * assignment before use; subclasses build a Cicerone Screen from an argument bundle.
 */
package app.flow.fragment

import android.os.Bundle
import app.di.component.FragmentInjector
import app.ui.base.BaseFragment2
import ru.telvolin.twomem.app.di.components.FlowComponent
import ru.terrakok.cicerone.Screen

abstract class ScreenArgsFragment: BaseFragment2() {

    lateinit var screenData: FragmentInjector

    lateinit var flowComponent: FlowComponent

    abstract fun createScreen(arguments: Bundle?): Screen

}
