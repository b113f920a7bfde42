package threading

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** Планировщики для вида: главный поток. */
object UiSchedulers {

    /**
     * Returns the Android main-thread scheduler on every call.
     */
    fun main(): Scheduler = AndroidSchedulers.mainThread()
}
