package app.core2

import app.di.providers.ViewUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.AppActivity

/** Прячет нижнюю навигацию на экранах вне вкладок. */
class NavigationHider(private val activity: AppActivity) : Runnable {
    override fun run() {
        // The view is looked up on every run, so whatever the activity shows at that moment is
        // hidden.
        ViewUtils.hide(activity.findViewById<BottomNavigationView>(R.id.flowNavigation))
    }
}
