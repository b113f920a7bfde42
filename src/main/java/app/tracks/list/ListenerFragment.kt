package app.tracks.list

import p0.f.a.e.r.c

open class ListenerFragment : c() {

    open fun releaseListener() {
    }

    override fun I() {
        super.I()
        releaseListener()
    }

    // The parent fragment is asked first, otherwise the host returned by p().
    fun <T> findListener(clazz: Class<T>): T? {
        val listener: Any? = w ?: p()
        return if (clazz.isInstance(listener)) listener as T? else null
    }

    fun <T> requireListener(clazz: Class<T>): T {
        return findListener(clazz)
            ?: throw IllegalStateException("Nor parentFragment, neither activity implements listener ${clazz.simpleName}")
    }
}
