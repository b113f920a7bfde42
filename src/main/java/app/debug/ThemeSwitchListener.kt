/*
 * Applies and saves the theme choice. Only R.id.light counts as light, so any other id, including
 * -1 when the group is cleared, gives false.
 */
package app.debug

import android.widget.RadioGroup
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.common.debug.DebugActivity

class ThemeSwitchListener(private val activity: DebugActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val isLightTheme = checkedId == R.id.light
        (activity.application as App).updateNightMode(isLightTheme)

        // Stored under "isLightTheme" in "config", where ConfigPrefs.loadBoolean can read it back.
        ConfigPrefs.saveBoolean(activity.applicationContext, isLightTheme, "isLightTheme")

    }
}
