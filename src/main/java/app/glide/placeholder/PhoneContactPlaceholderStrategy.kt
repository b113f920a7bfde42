/*
 * Produces placeholder avatars for a phone contact. renderLetter draws one or more letters centred
 * on a solid square bitmap and returns the image as a PNG byte stream. The background and text
 * colours default to app colour resources. The strategy always reports itself as available.
 */
package app.glide.placeholder

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.glide.InputStreamImageLoadingStrategy
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import ru.telvolin.twomem.R

open class PhoneContactPlaceholderStrategy(
        private val context: Context,
        private val contact: PhoneContact,
        private val bitmap: Bitmap? = null,
        private val placeholderDrawable: Int? = null,
        private val generatedIconBgColor: Int = ContextCompat.getColor(context, R.color.brightRed),
        private val generatedIconPaintColor: Int = ContextCompat.getColor(context, R.color.white)
) : InputStreamImageLoadingStrategy() {

    override val isAvailable: Boolean
        get() = true

    fun renderLetter(letter: String): InputStream {
        var normalized = letter

        // keep only the first character when the initials do not end with a letter
        if (normalized.length > 1 && !Character.isLetter(normalized.last())) {
            normalized = normalized.substring(0, 1)
        }

        // The no-argument uppercase conversion follows the device's default locale.
        normalized = normalized.toUpperCase()

        // The side is 40 dp converted to pixels with the system density, so a density of 2.0 gives
        // an 80-pixel square.
        val dimen = (40f * Resources.getSystem().displayMetrics.density).toInt()
        // This local shadows the constructor's bitmap property, so all drawing and compression
        // below use the new bitmap.
        val bitmap = Bitmap.createBitmap(dimen, dimen, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(generatedIconBgColor) }

        val textPaint = TextPaint().apply {
            typeface = Typeface.DEFAULT
            color = generatedIconPaintColor
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                18.0f,
                this@PhoneContactPlaceholderStrategy.context.resources.displayMetrics
            )
            isAntiAlias = true
        }

        // Centres the text horizontally by subtracting half its measured width from the midpoint.
        val xPos = (canvas.width / 2 - textPaint.measureText(normalized) / 2).toInt()
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline to
        // centre the glyphs vertically: with height 80, ascent -16 and descent 4, the baseline is
        // 40 + 6 = 46.
        val yPos = (canvas.height / 2 -
                (textPaint.descent() + textPaint.ascent()) / 2).toInt()
        canvas.drawText(normalized, xPos.toFloat(), yPos.toFloat(), textPaint)

        return try {
            val compressed = ByteArrayOutputStream().let {
                // PNG is lossless, so the quality value 0 is ignored. A false return is turned
                // into an IOException so that it takes the empty-stream path.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 0, it)) {
                    throw IOException("compress error")
                }

                it.toByteArray()
            }

            ByteArrayInputStream(compressed)
        } catch (e: IOException) {
            // When compression fails, callers receive an empty stream instead of an exception.
            ByteArrayInputStream(ByteArray(0))
        }
    }

    companion object

}
