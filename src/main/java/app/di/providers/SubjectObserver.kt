/*
 * Forwards each LiveData value into an Rx Subject with onNext.
 */
package app.di.providers

import androidx.lifecycle.Observer
import io.reactivex.subjects.Subject

class SubjectObserver<T>(private val subject: Subject<T>) : Observer<T>
{
    override fun onChanged(t: T)
    {
        subject.onNext(t)
    }
}
