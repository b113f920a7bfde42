package ru.telvolin.twomem.common.extensions

import android.view.View
import android.view.ViewGroup

/** Высота view вместе с верхним и нижним отступами. */
fun View.fullHeight(): Int {
    // Margins count as 0 when the layout params carry none.
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    return height + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
}
