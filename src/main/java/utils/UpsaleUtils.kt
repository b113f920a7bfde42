package utils

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.common.presentation.ui.behaviors.BottomSheetSnapBehavior

/**
 * Шторка [container] диалога закрывается жестом вниз или кнопкой [close]: тогда выполняется [onClose] и диалог
 * закрывается.
 */
fun ScreenDialogFragment<*>.addSwipeHandler(container: View, close: View, onClose: () -> Unit = {}) {
    // Null when the container has no BottomSheetSnapBehavior; the button then closes the dialog
    // directly.
    val behavior = (container.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetSnapBehavior<*>
    close.setOnClickListener {
        // With a behaviour, hiding the sheet triggers the callback below, which runs onClose.
        if (behavior != null) behavior.state = BottomSheetBehavior.STATE_HIDDEN
        else { onClose(); dismissSheet() }
    }
    behavior?.callbacks?.add(object : BottomSheetSnapBehavior.StateCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // The isDismissing check stops a second onClose while the dialog is already closing.
            // Hides are ignored unless the container is visible.
            if (newState == BottomSheetBehavior.STATE_HIDDEN && container.visibility == View.VISIBLE && !isDismissing) {
                onClose()
                dismissSheet()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    })
}

/** Значения [mapper], которые не null */
fun <T, R : Any> io.reactivex.Observable<T>.mapNotNull(mapper: (T) -> R?): io.reactivex.Observable<R> =
    concatMap { value -> mapper(value)?.let { io.reactivex.Observable.just(it) } ?: io.reactivex.Observable.empty() }

/** [action] для первого значения потока */
fun <T> io.reactivex.Observable<T>.doOnFirst(action: (T) -> Unit): io.reactivex.Observable<T> =
    io.reactivex.Observable.defer {
        // defer gives each subscriber its own flag, so every subscription gets its own first
        // value.
        var isFirst = true
        doOnNext { if (isFirst) { isFirst = false; action(it) } }
    }
