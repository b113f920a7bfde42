/*
 * Applies one typeface when drawing and when measuring, so measured text widths match the drawn
 * glyphs.
 */
package app.di.providers

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface:Typeface?):MetricAffectingSpan()
{
    override fun updateDrawState(paint:TextPaint)
    {
        paint.typeface = typeface
    }
    
    override fun updateMeasureState(paint:TextPaint)
    {
        paint.typeface = typeface
    }
}
