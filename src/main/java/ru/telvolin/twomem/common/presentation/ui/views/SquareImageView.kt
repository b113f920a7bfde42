package ru.telvolin.twomem.common.presentation.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Картинка, высота которой всегда равна ширине.
 */
class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec makes the height follow the width, so the view
        // stays square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
