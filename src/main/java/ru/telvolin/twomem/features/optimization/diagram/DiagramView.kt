/*
 * Draws a ring diagram whose parts are added by color and size, and each add rebuilds that part's
 * stroke paint and redraws. onMeasure makes the view square and insets the arc bounds by half the
 * stroke so the ring fits inside. onDraw turns sizes into sweep angles drawn clockwise from the
 * top (270°) in insertion order. An empty or all-zero set of parts draws a full ring in the
 * default color instead.
 */
package ru.telvolin.twomem.features.optimization.diagram

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ru.telvolin.twomem.R
import kotlin.math.abs
import kotlin.math.min

/**
 * View, which shows a ring diagram of colored parts
 */
class DiagramView @JvmOverloads constructor(
         context: Context,
         attrs: AttributeSet? = null,
         defStyleAttr: Int = 0
    ): View(context, attrs, defStyleAttr) {

    private val strokeWidth: Float = resources.getDimensionPixelSize(R.dimen.spacing_12).toFloat()

    /**
     * Smallest share, in percent of the ring, that any nonzero part is drawn with; 0 turns the
     * floor off.
     */
    var defaultMinPartPercent: Int = 0



    /**
     * Map of part sizes: key part color - value part size
     */
    @SuppressLint("UseSparseArrays")
    val colorsAndSizeParts: LinkedHashMap<Int, Long> = LinkedHashMap()

    /**
     * Paints of the parts, keyed by part color
     */
    @SuppressLint("UseSparseArrays")
    val partsPaint: LinkedHashMap<Int, Paint> = LinkedHashMap()

    /**
     * Bounds of arc
     */
    val rectF: RectF = RectF()

    private val defaultPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.linkWater)
        style = Paint.Style.STROKE
        strokeWidth = this@DiagramView.strokeWidth
    }

    fun addColorAndSizePart(colorPart: Int, sizePart: Long) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorPart
            style = Paint.Style.STROKE
            strokeWidth = this@DiagramView.strokeWidth
        }
        // The color is the key, so adding the same color again replaces that part's size and paint
        // rather than adding a second arc.
        partsPaint[colorPart] = paint
        colorsAndSizeParts[colorPart] = sizePart
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var startAngle = 0f + 270
        val sweeps : MutableList<Float> = mutableListOf()
        colorsAndSizeParts.keys.forEach{
            val total = colorsAndSizeParts.values.sum().toFloat()
            val part = (colorsAndSizeParts[it] ?: throw IllegalArgumentException("size part not found")).toFloat()
            var sweep = 0f
            if (part != 0f) {
                // The sweep is the part's share of 360°, so sizes 30 and 70 give 108° and 252°.
                sweep = 360f / (total / part)
                // With a 5% floor, a part of 1 out of 100 gets 3.6° and is raised to 18°.
                if (sweep/360f*100 < defaultMinPartPercent){
                    sweep = 3.6f*defaultMinPartPercent
                }
            }
            sweeps.add(sweep)
        }
        // Raising small parts can push the total past 360°, so the excess is cut from the largest
        // sweep to close the ring. For sizes 1 and 99 with a 5% floor, sweeps 18 and 356.4 sum to
        // 374.4, so 356.4 becomes 342.
        val diff = 360f - sweeps.sum()
        // Without parts there is nothing to shrink
        val maxSweep = sweeps.maxOrNull() ?: 0f
        val indexOfMaxPart = sweeps.indexOf(maxSweep)

        if (diff < 0) {
            sweeps[indexOfMaxPart] = maxSweep - abs(diff)
        }
        var index = 0
        colorsAndSizeParts.forEach{
            // Sweeps were built in the same map order, so the running index pairs each entry with
            // its own angle.
            val sweepAngle = sweeps[index++]
            partsPaint[it.key]?.let { paint ->
                canvas.drawArc(rectF,startAngle, sweepAngle, false, paint)
            }
            startAngle += sweepAngle
        }

        if (colorsAndSizeParts.isEmpty() || colorsAndSizeParts.values.all{it==0L}){
            canvas.drawOval(rectF,defaultPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultHeight = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val defaultWidth = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val size = min(defaultWidth, defaultHeight)
        setMeasuredDimension(size, size)

        rectF.set(
            strokeWidth/2,
            strokeWidth/2,
            size - strokeWidth/2,
            size - strokeWidth/2
        )
    }
}
