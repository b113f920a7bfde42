/*
 * A bottom sheet base that finds its listener on the parent fragment or the activity. Subclasses
 * override releaseListener, which runs on every detach after the superclass detach.
 */
package app.tracks.list

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ListenerFragment : BottomSheetDialogFragment() {

    open fun releaseListener() {
    }

    override fun onDetach() {
        super.onDetach()
        releaseListener()
    }

    // The parent fragment is asked first, otherwise the host activity.
    fun <T> findListener(clazz: Class<T>): T? {
        val listener: Any? = parentFragment ?: activity
        return if (clazz.isInstance(listener)) listener as T? else null
    }

    /**
     * Unlike findListener, throws IllegalStateException naming the class instead of returning
     * null.
     */
    fun <T> requireListener(clazz: Class<T>): T {
        return findListener(clazz)
            ?: throw IllegalStateException("Nor parentFragment, neither activity implements listener ${clazz.simpleName}")
    }
}
