package ru.telvolin.twomem.features.curtain.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Поведение шторки: [BottomSheetBehavior] с точкой привязки ([STATE_HALF_EXPANDED]),
 * устойчивым состоянием и слушателями высоты видимой части
 */
class CurtainBottomSheetBehavior<V : View>(
        context: Context,
        attrs: AttributeSet?
) : BottomSheetBehavior<V>(context, attrs) {

    /**
     * Слушатель смещения и смены состояния шторки
     */
    abstract class BottomSheetCallback {

        open fun onStateChanged(bottomSheet: View, oldState: Int, newState: Int) {}

        open fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Слушатель, которому нужны и смещение, и смена состояния
     */
    abstract class SlideStateCallback : BottomSheetCallback() {

        abstract override fun onSlide(bottomSheet: View, slideOffset: Float)

        abstract override fun onStateChanged(bottomSheet: View, oldState: Int, newState: Int)
    }

    /**
     * Слушатель высоты видимой части шторки (0, когда шторка скрыта)
     */
    interface PeekHeightListener {
        fun onPeekHeightChanged(height: Int)
    }

    /**
     * Слушатель нижнего отступа, который занимает шторка
     */
    interface PaddingListener : PeekHeightListener {
        fun onBottomPaddingChanged(bottomPadding: Int)

        /**
         * Peek-height changes arrive here as bottom padding with the same value.
         */
        override fun onPeekHeightChanged(height: Int) = onBottomPaddingChanged(height)
    }

    /**
     * Предельная скорость броска шторки (px/s), которую учитывает [BottomSheetBehavior]
     */
    var maxVelocity: Int
        get() = maximumVelocityField.getFloat(this).toInt()
        set(value) = maximumVelocityField.setFloat(this, value.toFloat())

    /**
     * Reads a private field of BottomSheetBehavior by reflection. If that field is absent,
     * getDeclaredField throws NoSuchFieldException when this behavior is constructed.
     */
    private val maximumVelocityField = BottomSheetBehavior::class.java.getDeclaredField("maximumVelocity").apply { isAccessible = true }

    private val callbacks = ArrayList<BottomSheetCallback>()
    private val peekHeightListeners = ArrayList<PeekHeightListener>()
    private var sheetRef: WeakReference<V>? = null
    private var parentHeight = 0
    private var hidden = false
    private var lastState = state
    private var lastStableState = state
    private var anchorOffset = 0
    private var frozenTop: Int? = null

    /**
     * Содержимое шторки меняется: положение шторки заморожено ([freeze]) до конца смены
     */
    var isContentChanged = false
        set(value) {
            field = value
            if (!value && frozenTop != null) {
                frozenTop = null
                sheetRef?.get()?.requestLayout()
            }
        }

    /**
     * Последнее состояние, в котором шторка остановилась (не [STATE_DRAGGING] и не [STATE_SETTLING])
     */
    val stableState: Int
        get() = if (state == STATE_DRAGGING || state == STATE_SETTLING) lastStableState else state

    init {
        // Точка привязки — отдельное положение между свёрнутой и развёрнутой шторкой
        isFitToContents = false
        // Wraps the library callback to report the previous state as well. It only sees states the
        // library reports.
        super.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val oldState = lastState
                lastState = newState
                // Only settled states update lastStableState, so stableState ignores dragging and
                // settling.
                if (newState != STATE_DRAGGING && newState != STATE_SETTLING) {
                    lastStableState = newState
                }
                // Dispatch goes over a copy, so a callback may add or remove callbacks while it is
                // called.
                ArrayList(callbacks).forEach { it.onStateChanged(bottomSheet, oldState, newState) }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                ArrayList(callbacks).forEach { it.onSlide(bottomSheet, slideOffset) }
            }
        })
    }

    /**
     * Each layout refreshes the sheet reference, parent height, expanded offset and anchor before
     * super positions the child. For example, a parent of 1000 and a child of 600 give an expanded
     * offset of 400. A child taller than the parent gives 0.
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        sheetRef = WeakReference(child)
        parentHeight = parent.height
        // Развёрнутая шторка прилегает к нижнему краю родителя
        expandedOffset = max(0, parent.height - child.measuredHeight)
        // Точка привязки пересчитывается под текущую высоту родителя
        setAnchorOffset(anchorOffset)
        // Super places the child for its state. A frozen top then moves it back, so a content
        // change does not make the curtain jump.
        val result = super.onLayoutChild(parent, child, layoutDirection)
        frozenTop?.let { top -> ViewCompat.offsetTopAndBottom(child, top - child.top) }
        return result
    }

    override fun setPeekHeight(peekHeight: Int) {
        // Compared before super, which overwrites peekHeight.
        val changed = peekHeight != this.peekHeight
        super.setPeekHeight(peekHeight)
        // Конструктор BottomSheetBehavior задаёт высоту раньше, чем создан список слушателей
        @Suppress("SENSELESS_COMPARISON")
        if (changed && peekHeightListeners != null) {
            // Listeners get the visible height, which is 0 while hidden, not the raw peek height.
            ArrayList(peekHeightListeners).forEach { it.onPeekHeightChanged(visiblePeekHeight()) }
        }
    }

    /**
     * Меняет состояние: с анимацией или сразу ([immediately])
     */
    fun setState(state: Int, immediately: Boolean) {
        if (immediately) {
            // Jumps straight to the target position.
            setStateInternal(state)
        } else {
            // The frozen top is cleared so the next layout does not undo the animation.
            frozenTop = null
            super.setState(state)
        }
    }

    /**
     * Ставит шторку в положение состояния без анимации и сообщает о новом состоянии
     */
    fun setStateInternal(state: Int) {
        // Before the first layout there is no sheet reference, and only the state is set.
        frozenTop = null
        sheetRef?.get()?.let { sheet ->
            ViewCompat.offsetTopAndBottom(sheet, topForState(state) - sheet.top)
        }
        // Шторка уже на месте, поэтому состояние меняется без перемещения
        super.setState(state)
    }

    /**
     * Оставляет шторку на текущем месте, пока меняется содержимое ([isContentChanged])
     */
    fun freeze() {
        // Stays null if the curtain has not been laid out yet, and then nothing is frozen.
        frozenTop = sheetRef?.get()?.top
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        // A callback already in the list is not added twice.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks.remove(callback)
    }

    /**
     * Добавляет слушатель высоты видимой части и сразу сообщает ему текущее значение
     *
     * @param hidden скрыта ли шторка сейчас
     */
    fun addPeekHeightListener(listener: PeekHeightListener, hidden: Boolean) {
        // The hidden flag is shared by all listeners. It changes what every later notification
        // reports.
        this.hidden = hidden
        if (!peekHeightListeners.contains(listener)) {
            peekHeightListeners.add(listener)
        }
        // Even an already registered listener gets the current value again.
        listener.onPeekHeightChanged(visiblePeekHeight())
    }

    fun removePeekHeightListener(listener: PeekHeightListener) {
        peekHeightListeners.remove(listener)
    }

    /**
     * Сообщает слушателям высоту видимой части после смены видимости шторки
     */
    fun notifyPeekListeners(visible: Boolean) {
        // Every listener is told, even when visibility did not change.
        hidden = !visible
        ArrayList(peekHeightListeners).forEach { it.onPeekHeightChanged(visiblePeekHeight()) }
    }

    /**
     * Верх шторки в точке привязки
     */
    fun getAnchorOffset(): Int = anchorOffset

    fun setAnchorOffset(offset: Int) {
        anchorOffset = offset
        // Before the first layout parentHeight is 0. The stored offset is applied on the next
        // onLayoutChild.
        if (parentHeight > 1) {
            // BottomSheetBehavior считает положение STATE_HALF_EXPANDED как parentHeight * (1 - ratio)
            val anchorTop = max(offset, expandedOffset).coerceIn(1, parentHeight - 1)
            // The top is clamped to 1..parentHeight-1 so the ratio stays strictly between 0 and 1.
            // The +0.5 survives the library's truncation: with parent 1000 and top 400, ratio
            // 0.5995 gives 1000 × 0.4005 = 400.5, which truncates to 400.
            halfExpandedRatio = 1f - (anchorTop + 0.5f) / parentHeight
        }
    }

    /**
     * Смещение (как в [BottomSheetCallback.onSlide]), при котором шторка стоит в точке привязки
     */
    fun slideOffsetInAnchor(): Float {
        val collapsedTop = topForState(STATE_COLLAPSED)
        val range = collapsedTop - expandedOffset
        // For example, collapsed top 900, expanded 100 and anchor 500 give (900-500)/800 = 0.5. If
        // there is no travel range, the result is 0.
        return if (range <= 0) 0f else (collapsedTop - topForState(STATE_HALF_EXPANDED)).toFloat() / range
    }

    /**
     * A negative peek height counts as 0.
     */
    private fun visiblePeekHeight(): Int = if (hidden) 0 else max(0, peekHeight)

    /**
     * Collapsed and all other states use the peek position.
     */
    private fun topForState(state: Int): Int = when (state) {
        STATE_EXPANDED -> expandedOffset
        // The anchor is never placed above the expanded position.
        STATE_HALF_EXPANDED -> max(anchorOffset, expandedOffset)
        STATE_HIDDEN -> parentHeight
        else -> parentHeight - max(0, peekHeight)
    }
}
