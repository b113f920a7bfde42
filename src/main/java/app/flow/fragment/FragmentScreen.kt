package app.flow.fragment

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Base [SupportAppScreen] whose screen key can be extended with an optional suffix.
 */
abstract class FragmentScreen : SupportAppScreen() {

    /**
     * The suffix lets several screens of one class have distinct keys, e.g. key "Profile" with
     * suffix "_2" gives "Profile_2".
     */
    override fun getScreenKey(): String {
        return getScreenSuffix()?.let { super.getScreenKey() + it } ?: super.getScreenKey()
    }

    open fun getScreenSuffix(): String? = null

    abstract fun createFragment(): Fragment

    /**
     * Builds a new fragment on every call.
     */
    override fun getFragment(): Fragment = createFragment()
}
