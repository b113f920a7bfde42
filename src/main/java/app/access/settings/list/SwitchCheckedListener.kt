/*
 * Passes each new checked value to accessForLinkCheckChange on the owning fragment's view model,
 * which must be an AccessSettingsViewModel or the cast throws.
 */
package app.access.settings.list

import android.widget.CompoundButton
import ru.telvolin.twomem.features.share.access.AccessSettingsFragment

class SwitchCheckedListener(private val owner: AccessSettingsFragment) :
  CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(button: CompoundButton?, check: Boolean) {
    (owner.viewModel as AccessSettingsViewModel).accessForLinkCheckChange(check)
  }

}
