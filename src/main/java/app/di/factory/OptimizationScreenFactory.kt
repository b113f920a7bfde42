package app.di.factory

import android.os.Bundle
import app.flow.fragment.ScreenArgsFragment

class OptimizationScreenFactory : ScreenArgsFragment() {

    override fun createScreen(args: Bundle?): d.b.a.g = app.di.factory.OptimizationScreen()

}
