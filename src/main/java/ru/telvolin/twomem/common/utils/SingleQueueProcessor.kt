package ru.telvolin.twomem.common.utils

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import org.reactivestreams.Subscriber

/**
 * Поток событий, который копит события, пока на него никто не подписан,
 * и отдаёт их первому подписчику.
 */
class SingleQueueProcessor<T> : Flowable<T>() {

    private val queue = ArrayDeque<T>()
    private val processor = PublishProcessor.create<T>()

    @Synchronized
    fun onNext(value: T) {
        // Values are queued only while nobody is subscribed. The lock keeps their order.
        if (processor.hasSubscribers()) processor.onNext(value) else queue.addLast(value)
    }

    override fun subscribeActual(subscriber: Subscriber<in T>) {
        processor.subscribe(subscriber)
        synchronized(this) {
            // Stops if the subscriber leaves. The rest stay queued for the next subscriber.
            while (queue.isNotEmpty() && processor.hasSubscribers()) processor.onNext(queue.removeFirst())
        }
    }

    companion object {
        fun <T> create() = SingleQueueProcessor<T>()
    }
}
