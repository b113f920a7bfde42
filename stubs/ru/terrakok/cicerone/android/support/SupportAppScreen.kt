// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: a screen shown as a
// fragment (getFragment) or as an activity (getActivityIntent).
package ru.terrakok.cicerone.android.support

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.Screen

abstract class SupportAppScreen : Screen() {

    // Fragment screens override getFragment(); navigators read it as fragment.
    open fun getFragment(): Fragment? = null

    val fragment: Fragment
        /**
         * Missing fragment throws here, where Cicerone's class returns null.
         */
        @JvmName("fragment") get() = getFragment() ?: error("Screen $screenKey has no fragment")

    open fun getActivityIntent(context: Context): Intent? = null
}
