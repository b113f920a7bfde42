/*
 * Runnable that sets the curtain's content top margin and the uploadProgress view's bottom margin
 * according to peekDefault. When the peek height is not the default, both margins take the
 * curtain_toolbar_translation_y offset, with the bottom one negated. When it is the default, both
 * are reset to 0. The curtain must contain an uploadProgress view, and both views must have margin
 * layout params, otherwise the cast or the lookup fails.
 */
package app.curtain

import android.view.View
import android.view.ViewGroup
import app.core.ResourceIds
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.curtain.widgets.CurtainView

class MarginUpdater(
    private val host: CurtainHolder,
    private val peekDefault: Boolean,
    private val curtain: CurtainView
) : Runnable {
    override fun run() {
        if (!peekDefault) {
            // For an offset of 48, the content top margin becomes 48 and the progress bottom
            // margin becomes -48.
            val dimensionPixelOffset = curtain.resources.getDimensionPixelOffset(R.dimen.curtain_toolbar_translation_y)
            run {
                val layoutParams = curtain.contentView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = dimensionPixelOffset
                run {
                    val view = curtain.findViewById<View>(ResourceIds.uploadProgress)
                    val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.bottomMargin = -dimensionPixelOffset
                    run {
                        val view1 = curtain.findViewById<View>(ResourceIds.uploadProgress)
                        // Assigning the mutated params back to both views is what makes them pick
                        // up the new margins.
                        view1.layoutParams = marginLayoutParams
                        curtain.contentView.layoutParams = layoutParams
                    }
                }
            }
        } else {
            // In the default case, both margins are reset to 0, undoing the branch above.
            val layoutParams = curtain.contentView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 0
            run {
                val view = curtain.findViewById<View>(ResourceIds.uploadProgress)
                val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = 0
                run {
                    val view1 = curtain.findViewById<View>(ResourceIds.uploadProgress)
                    view1.layoutParams = marginLayoutParams
                    curtain.contentView.layoutParams = layoutParams
                }
            }
        }
    }
}
