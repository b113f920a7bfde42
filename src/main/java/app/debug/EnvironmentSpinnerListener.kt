/*
 * Saves the selected spinner item, as text, under "backendEnvironment" in the "config" preferences
 * each time a selection is made.
 */
package app.debug

import android.content.Context
import android.view.View
import android.widget.AdapterView
import ru.telvolin.twomem.common.debug.DebugActivity

class EnvironmentSpinnerListener(private val activity: DebugActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val curEnv = parent.selectedItem.toString()
        val editor = activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
        editor.putString("backendEnvironment", curEnv)
        editor.apply()
    }

    /**
     * Clearing the selection leaves the saved environment unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
