package app.di.providers

class SubjectObserver<T>(private val subject: t0.a.m0.b<T>) : o0.o.p<T>
{
    override fun a(t: T)
    {
        subject.onNext(t)
    }
}
