/*
 * Re-enables the pdfView of the given fragment whenever a page layer is drawn; nothing happens if
 * the fragment has no view or lacks that view.
 */
package app.pdf

import android.graphics.Canvas
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnDrawListener
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.pdf.PdfViewerFragment

class PdfDrawListener(private val fragment: PdfViewerFragment) : OnDrawListener {
    override fun onLayerDrawn(canvas: Canvas?, pageWidth: Float, pageHeight: Float, displayedPage: Int) {
        fragment.view?.findViewById<PDFView?>(R.id.pdfView)?.isEnabled = true
    }
}
