package app.autoload

import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.more.autoload.AutoLoadFragment

/**
 * Screen of the auto load settings.
 *
 * @see AutoLoadFragment
 * @see FragmentScreen
 */
class AutoLoadScreen : FragmentScreen() {
    /**
     * Every call builds a new fragment; none is reused.
     */
    override fun createFragment(): Fragment = AutoLoadFragment()
}
