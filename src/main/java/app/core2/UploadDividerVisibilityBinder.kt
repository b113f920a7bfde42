/*
 * Sets the visibility of the upload divider inside the activity's curtain container from a
 * Boolean. If the curtain has no uploadDivider view, the call does nothing.
 */
package app.core2

import android.view.View
import app.di.providers.ViewUtils
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.AppActivity
import ru.telvolin.twomem.features.curtain.widgets.CurtainView

class UploadDividerVisibilityBinder(
  val activity: AppActivity
) : (Boolean) -> Unit {
  override fun invoke(visible: Boolean) {
    val findViewById = activity.findViewById<CurtainView>(R.id.containerCurtain)
    findViewById.findViewById<View>(R.id.uploadDivider)?.let {
      ViewUtils.setVisible(it, visible)
    }
  }
}
