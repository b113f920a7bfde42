package app.tracks.list

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import ru.telvolin.twomem.R

/**
 * Контур шторки: скруглены только верхние углы
 */
class CurtainOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // getDimension returns pixels as a float. toInt truncates it for the height offset only.
        val radius = view.resources.getDimension(R.dimen.spacing_12)
        // Нижние углы уходят за край view
        outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
    }
}
