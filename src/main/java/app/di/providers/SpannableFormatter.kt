package app.di.providers

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * Оформление частей текста (Spannable): выделение найденного жирным и цветом
 */
class SpannableFormatter {

    /** Жирный шрифт для [start, end) */
    fun applyHighlightStyle(start: Int, end: Int, text: Spannable) {
        // Exclusive bounds keep text inserted at either edge unstyled.
        text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Цвет [color] для [start, end) */
    fun applyHighlightColor(start: Int, end: Int, color: Int, text: Spannable) {
        text.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Same as applyHighlightColor under another name.
     */
    fun setColor(start: Int, end: Int, color: Int, text: Spannable) = applyHighlightColor(start, end, color, text)

    fun setSize(start: Int, end: Int, size: Float, text: Spannable) {
        // The size is truncated to whole units, so 14.9 becomes 14.
        text.setSpan(AbsoluteSizeSpan(size.toInt()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun setFont(start: Int, end: Int, font: Typeface?, text: Spannable) {
        // A null font leaves the text unchanged.
        if (font != null) text.setSpan(TypefaceSpan(font), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Текст с выделенной жирным частью [start, end) */
    fun highlight(text: CharSequence, start: Int, end: Int): CharSequence =
        SpannableString(text).apply { applyHighlightStyle(start.coerceAtMost(length), end.coerceAtMost(length), this) }
}

typealias TextFormatter = SpannableFormatter
