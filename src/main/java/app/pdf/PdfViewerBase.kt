package app.pdf

import android.os.Bundle
import app.ui.base.BaseFragment2

class PdfViewerBase : BaseFragment2() {
    /**
     * Set from the "pdf_url" entry of the bundle passed to onCreate
     */
    lateinit var url: String

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // With a null bundle, url stays unset and reading it throws
        // UninitializedPropertyAccessException.
        arguments?.run {
            url = getString("pdf_url") ?: error("url most be null")
        }
    }
}
