package ru.telvolin.twomem.common.extensions

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Hiding uses GONE, not INVISIBLE, so the view takes no layout space. Use invisible() to keep the
 * space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() = setVisible(true)

fun View.hide() = setVisible(false)

fun View.visible() = setVisible(true)

fun View.gone() = setVisible(false)

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * Children in index order, copied into a new list, so later child changes do not affect it.
 */
fun ViewGroup.childViews(): List<View> = (0 until childCount).map { getChildAt(it) }

/** Значение размера из ресурсов в пикселях. */
fun View.getFloatWithDimenId(dimenId: Int): Float = resources.getDimension(dimenId)

/** Цвет иконок тулбара текущей темы. */
fun Context.toolbarIconColor(): Int {
    val value = TypedValue()
    theme.resolveAttribute(androidx.appcompat.R.attr.colorControlNormal, value, true)
    // Resolved the same way as backgroundColor: either a resource reference or a literal color.
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

/**
 * Upstream work runs on the IO pool, and results are delivered on the main thread.
 */
fun <T> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.applySchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.applySchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Rounds to whole pixels, unlike getFloatWithDimenId, which keeps the fraction.
 */
fun View.dimen(dimenId: Int): Int = resources.getDimensionPixelSize(dimenId)

fun View.enable(enabled: Boolean) {
    isEnabled = enabled
}

/**
 * Only switches delivery to the main thread. The thread that does the work is left unchanged.
 */
fun <T> Observable<T>.toMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun RecyclerView.addScrollListener(onScrolled: (RecyclerView, Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // dx is dropped, so callers see vertical movement only.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onScrolled(recyclerView, dy)
    })
}

/** Сообщает направление прокрутки: -1 вверх, 1 вниз, 0 без движения. */
fun RecyclerView.setupDownPaging(onScrolled: (recyclerView: RecyclerView, direction: Int) -> Unit) =
    addScrollListener { recyclerView, dy -> onScrolled(recyclerView, Integer.signum(dy)) }
