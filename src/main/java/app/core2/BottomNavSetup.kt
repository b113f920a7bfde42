/*
 * Runnable that turns off shift mode on the bottom navigation view, looking the view up only when
 * run.
 */
package app.core2

import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.utils.disableShiftMode

class BottomNavSetup(private val activity: AppActivity) : Runnable {

    override fun run() {
        disableShiftMode(activity.findViewById<BottomNavigationView>(R.id.flowNavigation))
    }
}
