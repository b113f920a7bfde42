// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer), not served by any registry:
// a plain view that shows the pages of a PDF file one under another at the view's width, rendered with
// android.graphics.pdf.PdfRenderer, and scrolls them with a vertical drag.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.barteksc.pdfviewer.listener.OnDrawListener
import java.io.File
import java.io.IOException

class PDFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    inner class Configurator internal constructor(private val file: File?) {

        private var onDrawListener: OnDrawListener? = null

        fun onDraw(listener: OnDrawListener): Configurator = apply { onDrawListener = listener }

        fun load() {
            open(file, onDrawListener)
        }
    }

    private var renderer: PdfRenderer? = null
    private var drawListener: OnDrawListener? = null
    private var pageSizes: List<Pair<Int, Int>> = emptyList()
    private val pages = HashMap<Int, Bitmap>()
    private var scrollOffset = 0f
    private var lastY = 0f

    fun fromFile(file: File?): Configurator = Configurator(file)

    private fun open(file: File?, listener: OnDrawListener?) {
        close()
        drawListener = listener
        file ?: return
        try {
            val pdf = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            pageSizes = (0 until pdf.pageCount).map { index ->
                pdf.openPage(index).use { it.width to it.height }
            }
            renderer = pdf
        } catch (e: IOException) {
            pageSizes = emptyList()
        } catch (e: RuntimeException) {
            pageSizes = emptyList() // a host without the PDF renderer (Robolectric): the view stays empty
        } catch (e: LinkageError) {
            pageSizes = emptyList()
        }
        scrollOffset = 0f
        invalidate()
    }

    private fun close() {
        pages.values.forEach { it.recycle() }
        pages.clear()
        renderer?.close()
        renderer = null
    }

    private fun pageHeight(index: Int): Float =
        pageSizes[index].let { (w, h) -> width.toFloat() * h / w }

    private fun contentHeight(): Float = pageSizes.indices.sumOf { pageHeight(it).toDouble() }.toFloat()

    private fun page(index: Int, heightPx: Int): Bitmap? {
        val pdf = renderer ?: return null
        pages[index]?.takeIf { it.width == width }?.let { return it }
        val bitmap = Bitmap.createBitmap(width, heightPx.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        // Pages render synchronously on the UI thread while drawing, whereas the library renders
        // them on a background thread.
        pdf.openPage(index).use { it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY) }
        pages.put(index, bitmap)?.recycle()
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        if (width == 0 || renderer == null) return
        var top = -scrollOffset
        for (index in pageSizes.indices) {
            val h = pageHeight(index)
            if (top + h > 0 && top < height) {
                val bitmap = page(index, h.toInt()) ?: return
                canvas.drawBitmap(bitmap, 0f, top, null)
                canvas.save()
                canvas.translate(0f, top)
                drawListener?.onLayerDrawn(canvas, width.toFloat(), h, index)
                canvas.restore()
            } else {
                pages.remove(index)?.recycle()
            }
            top += h
        }
    }

    /**
     * Only vertical scrolling is handled. The library also zooms.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || renderer == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                val max = (contentHeight() - height).coerceAtLeast(0f)
                scrollOffset = (scrollOffset + lastY - event.y).coerceIn(0f, max)
                lastY = event.y
                invalidate()
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        close()
        super.onDetachedFromWindow()
    }
}
