package app.di.providers

/**
 * Счётчик оставшихся попыток повтора
 * @param count сколько раз можно повторить
 */
class RetryCounter(private var count: Int) {

    /** Забирает одну попытку, false - попытки кончились */
    @Synchronized
    fun take(): Boolean = count-- > 0
}
