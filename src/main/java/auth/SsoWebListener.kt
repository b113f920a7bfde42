package auth

/** Что сообщает страница единого входа: переход по адресу и действие для экрана. */
interface SsoWebListener {

    /**
     * Navigation requested by the page: target url, HTTP method and a header string.
     */
    fun onRequest(url: String, method: String, header: String)

    fun onAction(action: String)
}
