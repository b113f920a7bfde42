package base

import events.ScreenEvent

/**
 * Обработчик событий экрана: экран передаёт ему события, которые не обработал сам.
 */
interface EventHandler {

    fun onEvent(event: ScreenEvent)
}
