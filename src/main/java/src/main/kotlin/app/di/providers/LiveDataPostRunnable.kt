package app.di.providers

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers

class LiveDataPostRunnable<T>(private val liveData:LiveData<T?>,private val observer:o0.o.p<T?>):t0.a.f0.a
{
    override fun run()
    {
        AndroidSchedulers.mainThread().scheduleDirect(Runnable{liveData.b(observer)})
    }
}
