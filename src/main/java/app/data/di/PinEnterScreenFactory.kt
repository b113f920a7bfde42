/*
 * Builds a PIN screen in "enter" mode and ignores any arguments passed in.
 */
package app.data.di

import android.os.Bundle
import app.flow.fragment.ScreenArgsFragment
import ru.terrakok.cicerone.Screen

class PinEnterScreenFactory : ScreenArgsFragment() {
    override fun createScreen(args: Bundle?): Screen = PinScreen("enter")
}
