package auth

/** Что сообщает страница кошелька: событие для экрана и привязку карты из адреса возврата. */
interface SsoListener {

    /**
     * The page event is passed on to the screen by its name.
     */
    fun onEvent(eventName: String)

    fun onToken(token: String, date: String, rawToken: String)
}
