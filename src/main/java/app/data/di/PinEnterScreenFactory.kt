package app.data.di

import android.os.Bundle
import app.flow.fragment.ScreenArgsFragment

class PinEnterScreenFactory : ScreenArgsFragment() {
    override fun createScreen(args: Bundle?): d.b.a.g = PinScreen("enter")
}
