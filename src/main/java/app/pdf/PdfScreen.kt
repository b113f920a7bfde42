/*
 * Describes navigation to a PDF through two routes: an external activity that views the url, or an
 * in-app PdfViewerFragment that gets the url and title as arguments. The external intent is
 * offered only when tryExternalApp is set and some installed activity resolves it.
 */
package app.pdf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.fragment.BaseFlowScreen
import ru.telvolin.twomem.features.pdf.PdfViewerFragment

class PdfScreen(private val url: String, private val title: String, private val tryExternalApp: Boolean = true) :
    BaseFlowScreen() {
    override fun createFragment(): Fragment {
        return PdfViewerFragment().apply {
            arguments = Bundle().apply {
                putString("pdf_url", url)
                putString("title", title)
            }
        }
    }

    override fun getActivityIntent(context: Context): Intent? {
        if (tryExternalApp.not()) {
            return null
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(url))
            .putExtra(Intent.EXTRA_TITLE, title)

        // A null result means no installed app handles this url, so no intent is returned.
        val resolveInfo = context.packageManager.resolveActivity(intent, 0)
        return if (resolveInfo != null) {
            intent
        } else {
            null
        }
    }
}
