package app.navigation.fragment

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Экран, который открывает поток (вкладку) целиком.
 */
abstract class BaseFlowScreen : SupportAppScreen() {

    abstract fun createFragment(): Fragment

    /**
     * Builds a new fragment on every call; nothing is cached.
     */
    override fun getFragment(): Fragment = createFragment()
}
