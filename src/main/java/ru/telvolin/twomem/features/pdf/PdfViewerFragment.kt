/*
 * Shows a PDF fetched from the view model URL. On view creation, a progress bar appears, the
 * PDFView is disabled, and DownloadUtil downloads the file into the app cache directory, reporting
 * to PdfDownloadListener. That listener posts work to the UI thread. PdfFileRunnable loads the
 * downloaded file, while PdfLoadRunnable, on failure, loads an earlier cached copy or shows an
 * error and goes back. Both runnables hide the progress bar and look up views again, so they do
 * nothing once the view is gone. PdfDrawListener re-enables the PDFView after a layer is drawn.
 */
package ru.telvolin.twomem.features.pdf

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.ContentLoadingProgressBar
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnDrawListener
import ru.telvolin.twomem.R
import app.pdf.DownloadUtil
import app.pdf.PdfViewerBase
import app.core2.Screen
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import java.io.File

class PdfViewerFragment : ScreenFragment<PdfViewerBase>(
    PdfViewerBase::class.java,
    R.layout.fragment_pdf_viewer
) {

    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            reset()

            // The title is null when the fragment has no arguments.
            navigationInfo.title = arguments?.getString(ARG_TITLE)
            setScreen(Screen.PDF_VIEW)
            clearTabItemId()
            withHomeIndicator()
            pushNavigationInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val progressBar: ContentLoadingProgressBar = requireView().findViewById(R.id.progress)
        progressBar.show()

        val pdfView: PDFView = requireView().findViewById(R.id.pdfView)
        // The view stays disabled until PdfDrawListener sees the first drawn layer, so it cannot
        // be touched before content is shown.
        pdfView.isEnabled = false

        val sdPath = requireContext().cacheDir.absolutePath

        val downloadUtil = DownloadUtil.instance
        val url = viewModel.url
        val downloadListener = PdfDownloadListener(this, sdPath)
        // The download target is the cache directory, which is also where PdfLoadRunnable looks
        // for an earlier copy.
        downloadUtil.download(url, sdPath, downloadListener)
    }

    companion object {
        const val ARG_TITLE: String = "title"
    }

    private class PdfDownloadListener(val fragment: PdfViewerFragment, val sdPath: String) :
        DownloadUtil.OnDownloadListener {

        override fun onComplete(file: File) {
            // If the fragment is no longer attached, activity is null, and the file is never
            // shown.
            fragment.activity?.runOnUiThread(PdfFileRunnable(
                this, file
            ))
        }

        /**
         * Progress values are ignored; the bar just stays shown until completion or failure.
         */
        override fun onProgress(progress: Int) {
        }

        override fun onFailure() {
            fragment.activity?.runOnUiThread(PdfLoadRunnable(
                this
            ))
        }
    }

    private class PdfLoadRunnable(private val listener: PdfDownloadListener) : Runnable {

        override fun run() {
            val progressBar: ContentLoadingProgressBar? = listener.fragment.view?.findViewById(R.id.progress)
            progressBar?.hide()
            // Falls back to a previously cached copy named after the last URL segment
            val file = File(
                listener.sdPath,
                listener.fragment.viewModel.url.substring(listener.fragment.viewModel.url.lastIndexOf("/"))
            )
            if (file.exists()) {
                val pdfView: PDFView? = listener.fragment.view?.findViewById(R.id.pdfView)
                pdfView?.fromFile(file)
                    ?.onDraw(PdfFileRunnable.PdfDrawListener(listener.fragment))
                    ?.load()
            } else {
                listener.fragment.activity?.let {
                    Toast.makeText(
                        it,
                        it.getString(R.string.error_load_pdf),
                        Toast.LENGTH_SHORT
                    ).show()
                    // With no file to show, the screen is left right after the error toast.
                    it.onBackPressed()
                }
            }
        }
    }

    private class PdfFileRunnable(private val listener: PdfDownloadListener, private val file: File?) : Runnable {

        override fun run() {
            val progressBar: ContentLoadingProgressBar? = listener.fragment.view?.findViewById(R.id.progress)
            progressBar?.hide()
            val pdfView: PDFView? = listener.fragment.view?.findViewById(R.id.pdfView)
            // The download listener always passes the file it received from onComplete, and each
            // draw re-enables the view through a new PdfDrawListener.
            pdfView?.fromFile(file)
                ?.onDraw(PdfDrawListener(listener.fragment))
                ?.load()
        }

        class PdfDrawListener(private val fragment: PdfViewerFragment) : OnDrawListener {

            /**
             * This runs for each drawn layer, so the view is enabled on every draw; only the first
             * call changes anything.
             */
            override fun onLayerDrawn(canvas: Canvas, pageWidth: Float, pageHeight: Float, displayedPage: Int) {
                val pdfView: PDFView? = fragment.view?.findViewById(R.id.pdfView)
                pdfView?.isEnabled = true
            }
        }
    }
}
