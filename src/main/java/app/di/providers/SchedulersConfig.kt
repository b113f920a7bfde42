/*
 * Holds the main-thread, IO and computation schedulers as mutable properties, so each one can be
 * replaced, for example with test schedulers.
 */
package app.di.providers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulersConfig : BaseSchedulerExecutor()
{
    var mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread()
    var ioScheduler: Scheduler = Schedulers.io()
    var computationScheduler: Scheduler = Schedulers.computation()
}
