package ru.telvolin.twomem.common.presentation.ui.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Поведение шторки, которая выезжает снизу и прилипает к своим состояниям (развёрнута, свёрнута, скрыта).
 * Экраны узнают о смене состояния через [callbacks].
 */
class BottomSheetSnapBehavior<V : View> : BottomSheetBehavior<V> {

    /**
     * No-arg form for behaviors created in code.
     */
    constructor() : super()

    /** Поведение из разметки (app:layout_behavior) */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Слушатель состояний шторки
     */
    abstract class StateCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)

        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    /** Слушатели, которым шторка сообщает о смене состояния и о сдвиге */
    val callbacks = mutableListOf<StateCallback>()

    /** Можно ли закрыть шторку жестом (пока идёт оплата — нельзя) */
    var isSwipeable: Boolean
        get() = isDraggable
        set(value) { isDraggable = value }

    init {
        addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Iterates over a copy, so a callback may add or remove listeners while it is
                // being notified.
                callbacks.toList().forEach { it.onStateChanged(bottomSheet, newState) }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                callbacks.toList().forEach { it.onSlide(bottomSheet, slideOffset) }
            }
        })
    }

    /**
     * from() throws instead of returning null when the parent is not a CoordinatorLayout or the
     * behavior is of another type.
     */
    companion object {
        /**
         * Поведение шторки [view], заданное в его разметке
         */
        @Suppress("UNCHECKED_CAST")
        fun from(view: View): BottomSheetSnapBehavior<View> =
            (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetSnapBehavior<View>
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout with BottomSheetSnapBehavior")
    }
}
