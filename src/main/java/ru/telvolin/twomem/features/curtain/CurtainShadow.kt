package ru.telvolin.twomem.features.curtain

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ru.telvolin.twomem.R

/**
 * Тень над шторкой: градиент от прозрачного сверху к цвету тени у края шторки
 */
class CurtainShadow @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Transparent at the top and shadow colour at the bottom, so the darkest edge lies along the
     * curtain.
     */
    init {
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.TRANSPARENT, ContextCompat.getColor(context, R.color.curtain_shadow))
        )
    }
}
