package supportflow

import android.os.Bundle
import app.flow.fragment.ScreenArgsFragment
import app.support2.SupportScreen
import ru.terrakok.cicerone.Screen

/** Модель потока поддержки: первым экраном открывает экран поддержки. */
class SupportFlowPresenter : ScreenArgsFragment() {

    /**
     * Arguments are ignored, and the flow always starts with the support screen.
     */
    override fun createScreen(arguments: Bundle?): Screen = SupportScreen()
}
