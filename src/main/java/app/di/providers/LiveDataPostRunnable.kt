/*
 * An Rx action that, when run, detaches a LiveData observer on the main thread, where LiveData
 * requires removeObserver to be called.
 */
package app.di.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.functions.Action
import io.reactivex.android.schedulers.AndroidSchedulers

class LiveDataPostRunnable<T>(private val liveData:LiveData<T?>,private val observer:Observer<T?>):Action
{
    override fun run()
    {
        AndroidSchedulers.mainThread().scheduleDirect(Runnable{liveData.removeObserver(observer)})
    }
}
