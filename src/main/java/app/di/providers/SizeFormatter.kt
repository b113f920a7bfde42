package app.di.providers

import android.content.Context
import android.text.format.Formatter

/**
 * Размер в байтах в виде, понятном пользователю.
 */
object SizeFormatter {
    /**
     * The platform formatter chooses the units and the locale's short form.
     */
    fun formatSize(context: Context, size: Long): String = Formatter.formatShortFileSize(context, size)
}

/** Текст целиком указанного цвета. */
fun CharSequence.color(color: Int): CharSequence =
    android.text.SpannableString(this).apply {
        // The span covers the whole text. Exclusive bounds keep text added at either end
        // uncolored.
        setSpan(android.text.style.ForegroundColorSpan(color), 0, length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
