package app.di.providers

import android.view.View
import android.view.ViewGroup
import ru.telvolin.twomem.common.extensions.childViews
import ru.telvolin.twomem.common.extensions.setVisible

/**
 * Операции над видом для вызова из Java и Kotlin.
 */
object ViewUtils {

    /**
     * Null views are ignored, and the result is then null.
     */
    @JvmStatic
    fun show(view: View?) = view?.setVisible(true)

    @JvmStatic
    fun hide(view: View?) = view?.setVisible(false)

    @JvmStatic
    fun makeVisible(view: View?) = show(view)

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = view?.setVisible(visible)

    /**
     * False for a null view, and for INVISIBLE or GONE.
     */
    @JvmStatic
    fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    @JvmStatic
    fun children(group: ViewGroup): List<View> = group.childViews()

    /**
     * Only this view's enabled flag changes. Its children keep their own state.
     */
    @JvmStatic
    fun lockView(view: View?) {
        view?.isEnabled = false
    }

    @JvmStatic
    fun unlockView(view: View?) {
        view?.isEnabled = true
    }

    /** Высота вида после измерения без ограничений. */
    @JvmStatic
    fun measure(view: View): Int {
        // Width is fixed to the current laid-out width, so before layout it measures at width 0.
        // Height is free, so the result is the height the content needs at that width.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }
}
