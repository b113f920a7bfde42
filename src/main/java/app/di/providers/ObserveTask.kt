/*
 * Attaches the subscriber's observer to its LiveData with observeForever.
 */
package app.di.providers

class ObserveTask<T>(private val subscriber:LiveDataSubscriber<T>) : Runnable
{
    override fun run()
    {
        subscriber.liveData.observeForever(subscriber.observer)
    }
}
