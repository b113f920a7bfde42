/*
 * Produces an OptimizationScreen for any arguments; the bundle, even null, is ignored.
 */
package app.di.factory

import android.os.Bundle
import app.flow.fragment.ScreenArgsFragment
import ru.terrakok.cicerone.Screen

class OptimizationScreenFactory : ScreenArgsFragment() {

    override fun createScreen(args: Bundle?): Screen = app.di.factory.OptimizationScreen()

}
