/*
 * When an Rx subscription starts, posts an ObserveTask to the main thread, so the observer is
 * attached there with observeForever.
 */
package app.di.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers

class LiveDataSubscriber<T>(val liveData:LiveData<T>,val observer:Observer<in T>):Consumer<Disposable>
{
    override fun accept(t:Disposable)
    {
        AndroidSchedulers.mainThread().scheduleDirect(ObserveTask(this))
    }
}
