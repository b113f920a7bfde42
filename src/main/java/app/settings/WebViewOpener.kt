/*
 * Asks the presenter to show a web view by sending an event that carries the URL.
 */
package app.settings

class WebViewOpener(private val presenter: SettingsPresenter) : (String) -> Unit {

    override fun invoke(url: String) {
        presenter.eventWithPayload("show_web_view", url)
    }
}
