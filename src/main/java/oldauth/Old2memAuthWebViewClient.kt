package oldauth

import android.webkit.WebView
import android.webkit.WebViewClient
import ru.telvolin.twomem.features.auth.old.Old2memAuthFragment

/** Сообщает модели входа старого приложения, загрузилась ли страница входа. */
class Old2memAuthWebViewClient(private val fragment: Old2memAuthFragment) : WebViewClient() {

    /**
     * Set by an error and cleared when the next page starts, so a page that finishes after an
     * error does not overwrite the error state.
     */
    private var failed = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
        failed = false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (!failed) fragment.viewModel.onPageLoaded()
    }

    // Ошибка главной страницы (WebViewClient передаёт сюда и ошибки запросов главного фрейма)
    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        failed = true
        fragment.viewModel.onPageError()
    }
}
