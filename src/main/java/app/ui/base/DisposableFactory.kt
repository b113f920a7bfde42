/*
 * Each invoke creates a new CompositeDisposable; INSTANCE is one shared factory, exposed to Java
 * as a static field.
 */
package app.ui.base

class DisposableFactory : () -> io.reactivex.disposables.CompositeDisposable {

    override fun invoke(): io.reactivex.disposables.CompositeDisposable {
        return io.reactivex.disposables.CompositeDisposable()
    }

    companion object {
        @JvmField
        val INSTANCE = DisposableFactory()
    }
}
