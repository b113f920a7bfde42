package app.di.providers

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers

class LiveDataSubscriber<T>(val liveData:LiveData<T>,val observer:o0.o.p<in T>):t0.a.f0.f<t0.a.d0.c>
{
    override fun a(t:t0.a.d0.c?)
    {
        AndroidSchedulers.mainThread().scheduleDirect(ObserveTask(this))
    }
}
