package bridge

/**
 * Слушатель веб-моста: события страницы и переходы к оплате.
 */
interface BridgeListener {

    /** Страница сообщила событие [event] */
    fun onBridgeEvent(event: String)

    /** Страница просит открыть адрес оплаты; адреса успеха и неудачи заменяют адреса модели, если заданы */
    fun openUrl(url: String, successUrlOverride: String?, failUrlOverride: String?)
}
