package app.ui.base

import io.reactivex.Flowable
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import ru.telvolin.twomem.common.presentation.viewmodel.EventWithPayload

/**
 * Модель экрана, которая отдаёт виду события.
 */
interface IViewModel {

    fun eventsFlow(): Flowable<Event>

    fun publishEvent(event: Event)

    fun sendEvent(name: String) = publishEvent(Event(name))

    /**
     * Wraps the name and payload into EventWithPayload and publishes it through the same path as
     * plain events.
     */
    fun publishEvent(name: String, payload: Any) = publishEvent(EventWithPayload(name, payload))
}
