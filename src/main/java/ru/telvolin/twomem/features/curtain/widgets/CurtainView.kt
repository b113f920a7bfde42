/*
 * Wraps an inflated curtain layout in a FrameLayout that must sit in a CoordinatorLayout driven by
 * CurtainBottomSheetBehavior, and keeps that behavior's peek height, anchor offset and state in
 * step with the view's content and layout. Setting contentLayout swaps the view at index 1 of
 * curtainViewContainer, freezes the behavior and, after the next global layout, restores a settled
 * state. Each layout pass recomputes the anchor offset, the peek height and the arrow angle; slide
 * callbacks then rotate the arrow between 25 and 0 degrees. Visibility, screen and bottom-sheet
 * listeners are kept here and forwarded to the behavior once the view is attached.
 */
package ru.telvolin.twomem.features.curtain.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max
import ru.telvolin.twomem.R
import app.core2.Screen
import ru.telvolin.twomem.common.extensions.backgroundColor
import ru.telvolin.twomem.common.extensions.fullHeight
import ru.telvolin.twomem.common.extensions.isVisible
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.vibrate
import app.tracks.list.CurtainOutlineProvider
import app.curtain.AnchorOffsetSource

/**
 * Виджет шторки
 */
open class CurtainView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnchorOffsetSource {

    /**
     * Слушатель изменения видимости шторки
     */
    interface ChangeVisibilityListener {
        /**
         * Вызывается при изменении видимости
         */
        fun onVisibilityChanged(view: CurtainView, visible: Boolean)
    }

    /**
     * Слушатель смены экрана
     */
    var changeScreenListener: (oldScreen: Screen, newScreen: Screen) -> Unit = { _, _ -> }
    /**
     * Resolved on first use, so any member that touches behavior before the view has
     * CoordinatorLayout params carrying a CurtainBottomSheetBehavior throws
     * IllegalArgumentException.
     */
    private val behavior by lazy {
        val params =
            layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        params.behavior as? CurtainBottomSheetBehavior<CurtainView>
            ?: throw IllegalArgumentException(
                "The view is not associated with CurtainBottomSheetBehavior"
            )
    }

    /**
     * Inflated without attaching (attachToRoot false); initialize adds it as this view's child.
     */
    var rootContainer: ViewGroup? = LayoutInflater.from(context).inflate(R.layout.curtain_view, this, false) as ViewGroup

    /**
     * Внутренний контейнер
     */
    var contentView: ViewGroup = defaultContent()
        /**
         * defaultContent also assigns contentView as a side effect, so after initialize it points
         * at the frame actually placed in curtainViewContainer, not at the one built here.
         */
        private set

    /**
     * Декларирует содержимое для шторки
     */
    var contentLayout: Int = 0
        set(value) {
            // Records whether no content had been set before this call; changeContent turns this
            // into the behavior's isContentChanged flag.
            isFirstChild = field == 0
            if (field != value) {
                changeContent(value)
                field = value
            } else {
                // Setting the same layout again does not re-inflate but still schedules the
                // post-layout state restore.
                invalidateLastContentState()
            }
        }

    /**
     * View, относительно которого вычисляется точка привязки шторки
     */
    private var anchorView: View? = null

    /**
     * Точка привязки шторки, см. [getAnchorOffset]
     */
    var anchorPoint = -1
        set(value) {
            if (field != value) {
                field = value
                // Any value other than -3 drops the anchor view, so getAnchorOffset falls back to
                // the numeric modes; -1, -2 and -3 are modes, other values are used as a raw
                // offset.
                if (field != -3) {
                    anchorView = null
                }
                // Only runs when the value changes, so setAnchor with a new view while anchorPoint
                // is already -3 does not request a layout here.
                requestLayout()
            }
        }

    /**
     * Экран отображения шторки
     */
    var screen: Screen = Screen.MORE
        set(value) {
            // Listener receives the old and new screen before the field changes, and is called
            // even when both are equal.
            changeScreenListener.invoke(field, value)
            field = value
        }

    /**
     * Состояние, которое выставляется после смены содержимого
     */
    var contentState: Int? = null

    /**
     * Свернуть progress
     */
    var collapseProgressView: Boolean = true
        set(value) {
            if (field != value) {
                // Storing false only sticks while the sheet is collapsed; in any other state the
                // field becomes true, e.g. setting false during STATE_EXPANDED stores true.
                field = (value || state != BottomSheetBehavior.STATE_COLLAPSED)
                curtainPeekHeight = calculateCurtainPeek()
            }
        }

    /**
     * Внутренняя высота шторки
     */
    private var curtainPeekHeight = 0
        set(value) {
            // Equal values are ignored, so behavior.peekHeight is rewritten only when the curtain
            // part actually changes.
            if (field != value) {
                field = value
                updatePeekHeight()
            }
        }

    /**
     * Соотношение между стрелкой и высотой шторки
     */
    private var maxArrowRatio = 0.5F

    /**
     * Нужно ли пересчитать соотношение для стрелки шторки
     */
    private var requestArrow = true

    /**
     * Проверяет является ли смена контента первой
     */
    private var isFirstChild = true
    /**
     * Visibility listeners, kept free of duplicates by addChangeVisibilityListener.
     */
    private var changeVisibilityListeners = ArrayList<ChangeVisibilityListener>()
    /**
     * Callbacks added before attachment; onAttachedToWindow hands each of them to the behavior.
     */
    private var bottomSheetCallbacks = ArrayList<CurtainBottomSheetBehavior.BottomSheetCallback>()

    /**
     * Дополнительная высота видимой части шторки
     */
    var contentPeekHeight = 0
        set(value) {
            if (field != value) {
                field = value
                // Recomputed because calculateCurtainPeek depends on contentPeekHeight (progress
                // and divider handling, forceCollapse of the arrow).
                curtainPeekHeight = calculateCurtainPeek()
                updatePeekHeight()
            }
        }

    /**
     * Состояние шторки
     */
    val state: Int
        get() = behavior().state

    val isCollapsed: Boolean
        /**
         * Uses the settled state, so a sheet being dragged down from collapsed still reports
         * collapsed.
         */
        get () = stableState == BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Устойчивое [state]
     */
    val stableState: Int
        get() = behavior.stableState

    /**
     * Проверяет, отображается ли прогресс загрузки
     */
    val isSuccessShowed: Boolean
        get() = findViewById<View>(R.id.uploadProgress).isShown

    /**
     * Флаг принудительного скрытия шторки
     */
    var isForceHide: Boolean = false
        set(value) {
            // Only true forces a hide; setting false does not show the curtain again.
            field = value
            if (field) {
                hideCurtain()
            }
        }

    init {
        initialize()
    }

    /**
     * Возвращает [CurtainBottomSheetBehavior]
     */
    fun behavior() = behavior

    /**
     * Устанавливает View, которое используется в качестве точки отсчёта для [CurtainView]
     */
    fun setAnchor(anchorView: View) {
        // Only a direct child of contentView is accepted; calculateAnchorForView measures it
        // against this view's own height.
        require(anchorView.parent == contentView) {
            "Can't set view outside of contentView($contentView) as anchor"
        }
        this.anchorView = anchorView
        // Switches getAnchorOffset to the anchor-view mode after the view has been stored, so the
        // setter does not clear it.
        anchorPoint = -3
    }

    /**
     * Инициализирует шторку
     */
    open fun initialize() {
        addView(rootContainer)
        // Appends a fresh default frame to the container; changeContent later replaces the child
        // at index 1 of this container.
        findViewById<LinearLayout>(R.id.curtainViewContainer).addView(defaultContent())
        elevation = context.resources.getDimensionPixelSize(R.dimen.spacing_16).toFloat()
        clipToOutline = true
        // Clipping to the outline lets CurtainOutlineProvider shape the elevated sheet.
        outlineProvider = CurtainOutlineProvider()
    }

    /**
     * Устанавливает внутреннее состояние
     */
    fun setState(newState: Int, notify: Boolean = false) {
        // notify true goes through behavior.setState(newState, false); otherwise the state is set
        // through setStateInternal.
        if (notify) {
            behavior.setState(newState, false)
        } else {
            behavior.setStateInternal(newState)
        }
    }

    /**
     * Показывает шторку
     */
    open fun showCurtain() {
        // No-op while force-hidden or already visible; visibility listeners and peek listeners are
        // told before the view turns visible.
        if (!isForceHide && !isVisible()) {
            changedVisibility(true)
            setVisible(true)
            findViewById<CurtainArrowImage>(R.id.arrow).invalidate()
        }
    }

    /**
     * Скрывает шторку
     */
    open fun hideCurtain() {
        if (isVisible()) {
            changedVisibility(false)
            setVisible(false)
            // After a hide, the next content swap counts as a first one only if no layout was ever
            // set.
            isFirstChild = contentLayout == 0
        }
    }

    /**
     * Заменяет контент шторки
     */
    private fun changeContent(@LayoutRes content: Int): ViewGroup {
        contentView =
            if (content == 0) {
                defaultContent()
            } else {
                val container = findViewById<LinearLayout>(R.id.curtainViewContainer)
                val layoutInflater = LayoutInflater.from(container.context)
                // Inflated with the container as parent for layout params but not attached; it is
                // inserted at index 1 below.
                val inflateView = layoutInflater.inflate(content, container, false)
                inflateView as ViewGroup
            }

        // Registered before the swap so the restore runs after the layout that measures the new
        // content.
        invalidateLastContentState()
        behavior.freeze()
        findViewById<LinearLayout>(R.id.curtainViewContainer).removeViewAt(1)
        findViewById<LinearLayout>(R.id.curtainViewContainer).addView(contentView, 1)
        // A first content swap leaves isContentChanged false, so state-change handling such as
        // vibration is not suppressed; later swaps keep it true until the post-layout restore
        // clears it.
        behavior.isContentChanged = !isFirstChild
        return contentView
    }

    /**
     * Создаёт пустой контейнер содержимого по умолчанию
     */
    private fun defaultContent() = FrameLayout(context).apply {
        // Full width, wrap height, so an empty curtain adds no height to the container.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        contentView = this
    }

    /**
     * Обрабатывает последний статус контента
     */
    private fun invalidateLastContentState() {
        behavior.isContentChanged = true
        // One-shot listener: it removes itself on the first global layout so the restore runs once
        // per content change.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Определяет устойчивое состояние
                val lastState = stableState.let { state ->
                    contentState
                        ?: if (state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_HALF_EXPANDED
                        else state
                }

                if (behavior.state != lastState) {
                    behavior.setState(lastState, true)
                }

                // Cleared last, so the onStateChanged callback registered on attach skips
                // vibration for the state change caused by the restore itself.
                behavior.isContentChanged = false
            }
        })
    }

    private fun changedVisibility(visibility: Boolean) {
        // Iterating over a copy lets a listener add or remove listeners during dispatch without a
        // ConcurrentModificationException.
        val listeners = mutableListOf<ChangeVisibilityListener>().apply { addAll(changeVisibilityListeners) }
        behavior.notifyPeekListeners(visibility)
        listeners.forEach { listener -> listener.onVisibilityChanged(this, visibility) }
    }

    /**
     * Обновляет высоту видимой части шторки
     */
    private fun updatePeekHeight() {
        // Total peek is the arrow/progress part plus the extra content part, e.g. 198 + 0 = 198.
        behavior.peekHeight = curtainPeekHeight + contentPeekHeight
    }

    /**
     * Устанавливает 0 внутреннюю высоту curtain
     */
    fun setDefaultPeekHeight() {
        contentPeekHeight = 0
    }

    /**
     * Устанавливает контейнерную высоту виджета без [curtainPeekHeight]
     */
    fun setFullPeekHeight() {
        // Sizes the extra part so the sum with curtainPeekHeight equals the view height, e.g.
        // height 600 and curtain 198 give 402.
        contentPeekHeight = height - curtainPeekHeight
    }

    /**
     * Получает точку привязки [CurtainView] по [anchorPoint]:
     * -3 — по [anchorView],
     * -1 — по высоте родителя,
     * -2 — 0,
     * иначе — само значение [anchorPoint]
     */
    override fun getAnchorOffset(): Int {
        // Examples with parent 1400 and height 600: -1 gives max(1000, 800) = 1000; -3 with a
        // hidden or missing anchor gives 800; -2 gives 0.
        return when (anchorPoint) {
            -3 -> {
                val anchor = anchorView?.takeIf { view -> view.isVisible() }
                if (anchor != null) {
                    calculateAnchorForView(anchor)
                } else {
                    parentHeight() - height
                }
            }
            -1 -> {
                max((parentHeight() / 1.4f).toInt(), parentHeight() - height)
            }
            -2 -> 0
            else -> anchorPoint
        }
    }

    /**
     * Поворачивает стрелку в зависимости от смещения шторки
     */
    open fun obtainSlide(slideOffset: Float) {
        // Skipped before the first measure (height 0) and while the arrow is force-collapsed.
        if (height != 0 && !findViewById<CurtainArrowImage>(R.id.arrow).forceCollapse) {
            // После layout нужно пересчитать maxArrowRatio
            if (requestArrow) {
                requestArrow = false
                // Recomputed once per layout, because the ratio depends on the anchor offset and
                // heights that change on layout.
                maxArrowRatio = calculateMaxRatioForArrow()
                behavior.setAnchorOffset(getAnchorOffset())
            }

            // Выставить угол стрелки (от 25 до 0) в зависимости от смещения и maxArrowRatio
            val offset = if (slideOffset.isNaN()) minOf(1F, maxArrowRatio) else slideOffset
            val maxRatio = maxArrowRatio
            findViewById<CurtainArrowImage>(R.id.arrow).apply {
                if (!isLocked) {
                    // Linear from 25 at offset 0 to 0 at offset maxRatio, e.g. ratio 0.5 and
                    // offset 0.25 give 12.5.
                    arrowAngle = if (maxRatio == 0F) 0F else 25F - (25F / maxRatio) * offset
                    // Negative angles and angles below 2 snap to 0, e.g. offset 0.48 with ratio
                    // 0.5 gives 1, drawn as 0.
                    if (arrowAngle < 0F || arrowAngle > 0F && arrowAngle < 2) {
                        arrowAngle = 0F
                    }
                    invalidate()
                }
            }
        }
    }

    /**
     * Включает/выключает принудительно свёрнутую стрелку шторки
     */
    fun onArrowForceCollapse(isForceCollapse: Boolean) {
        findViewById<CurtainArrowImage>(R.id.arrow).forceCollapse = isForceCollapse
    }

    /**
     * Вызывается при подключении к окну
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Регистрирует коллбеки, добавленные до подключения к окну
        bottomSheetCallbacks.forEach(behavior::addBottomSheetCallback)

        // Дополнительные элементы поведения внутреннего bottom sheet
        behavior.addBottomSheetCallback(object : CurtainBottomSheetBehavior.SlideStateCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                obtainSlide(slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, oldState: Int, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // Dragging sets collapseProgressView, which in turn recalculates the curtain
                    // peek.
                    collapseProgressView = true
                }

                // During a content swap the state changes come from the restore, so no vibration
                // is made.
                if (behavior.isContentChanged) return

                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED,
                    BottomSheetBehavior.STATE_COLLAPSED,
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        when (oldState) {
                            BottomSheetBehavior.STATE_EXPANDED,
                            BottomSheetBehavior.STATE_COLLAPSED,
                            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                                // no-op
                            }
                            else -> {
                                // Vibrates only when arriving at expanded, collapsed or
                                // half-expanded from a state outside these three, such as dragging
                                // or settling.
                                context.vibrate()
                            }
                        }
                    }
                }
            }
        })

        // Переключение состояния шторки по нажатию на стрелку
        findViewById<LinearLayout>(R.id.arrowContainer).setOnClickListener {
            val stableState = stableState
            // Cycles expanded to collapsed, half-expanded to expanded, and any other stable state
            // to half-expanded.
            val newState = when (stableState) {
                BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetBehavior.STATE_HALF_EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
                else -> BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            behavior.setState(newState, false)
        }
    }

    /**
     * Устанавливает фоновый цвет виджета
     */
    fun onDestroy() {
        setBackgroundColor(context.backgroundColor())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Установлена точка отсчёта(anchor)
        behavior.setAnchorOffset(getAnchorOffset())
        // Установлена высота видимой части шторки
        curtainPeekHeight = calculateCurtainPeek()

        // Угол стрелки по устойчивому состоянию
        val arrow = findViewById<CurtainArrowImage>(R.id.arrow)
        // Arrow angle follows the settled state: 0 when expanded or half-expanded, 25 otherwise,
        // unless the arrow is locked.
        when (stableState) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                if (!arrow.isLocked) {
                    arrow.arrowAngle = 0F
                    arrow.invalidate()
                }
            }
            else -> {
                if (!arrow.isLocked) {
                    arrow.arrowAngle = 25F
                    arrow.invalidate()
                }
            }
        }

        // Makes the next obtainSlide recompute maxArrowRatio and re-send the anchor offset.
        requestArrow = true
    }

    /**
     * Возвращает высоту родителя или 0, если родитель не ViewGroup
     */
    fun parentHeight(): Int {
        return (parent as? ViewGroup)?.height ?: 0
    }

    /**
     * Рассчитывает высоту видимой части шторки
     */
    open fun calculateCurtainPeek(): Int {
        // Progress height counts only when the progress view is visible and either
        // collapseProgressView is false or contentPeekHeight is non-zero.
        val progressPeeking = if (findViewById<View>(R.id.uploadProgress).isVisible() && (!collapseProgressView || contentPeekHeight != 0)) {
            if (contentPeekHeight == 0 && findViewById<View>(R.id.uploadDivider).isVisible()) {
                // With no extra content peek, a visible divider is excluded, e.g. progress 80 and
                // divider 2 give 78.
                findViewById<View>(R.id.uploadProgress).fullHeight() - findViewById<View>(R.id.uploadDivider).fullHeight()
            } else findViewById<View>(R.id.uploadProgress).fullHeight()
        } else 0

        // Side effect: the arrow is force-collapsed exactly when the whole peek equals the view
        // height, as after setFullPeekHeight.
        findViewById<CurtainArrowImage>(R.id.arrow).forceCollapse = findViewById<LinearLayout>(R.id.arrowContainer).bottom +
                progressPeeking + contentPeekHeight == height

        // Example: arrowContainer bottom 120 plus progress 78 returns 198; contentPeekHeight is
        // not included here.
        return findViewById<LinearLayout>(R.id.arrowContainer).bottom + progressPeeking
    }

    /**
     * Устанавливает слушатель для смены состояния внутри callback
     */
    fun addBottomSheetCallback(callback: CurtainBottomSheetBehavior.BottomSheetCallback) {
        // Before attachment the callback is queued and handed to the behavior in
        // onAttachedToWindow.
        if (isAttachedToWindow) {
            behavior.addBottomSheetCallback(callback)
        } else {
            bottomSheetCallbacks.add(callback)
        }
    }

    /**
     * Удаляет слушатель для смены состояния внутри callback
     */
    fun removeBottomSheetCallback(callback: CurtainBottomSheetBehavior.BottomSheetCallback) {
        if (isAttachedToWindow) {
            behavior.removeBottomSheetCallback(callback)
        } else {
            bottomSheetCallbacks.remove(callback)
        }
    }

    /**
     * Добавляет слушатель для смены состояния
     */
    fun addOnStateChangeListener(bottomSheetCallback: CurtainBottomSheetBehavior.BottomSheetCallback) {
        // Unlike addBottomSheetCallback, goes straight to the behavior whether or not the view is
        // attached.
        behavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Удаляет слушатель для смены состояния
     */
    fun removeOnStateChangeListener(bottomSheetCallback: CurtainBottomSheetBehavior.BottomSheetCallback) {
        behavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Устанавливает слушатель для оповещения слушателей, когда видимость шторки меняется
     */
    fun addChangeVisibilityListener(listener: ChangeVisibilityListener) {
        // Adding the same listener twice keeps one entry, so it is notified once per change.
        if (!changeVisibilityListeners.contains(listener)) {
            changeVisibilityListeners.add(listener)
        }
    }

    /**
     * Удаляет слушатель изменения видимости шторки
     *
     * @param listener слушатель, который следует удалить
     */
    fun removeChangeVisibilityListener(listener: ChangeVisibilityListener) {
        changeVisibilityListeners.remove(listener)
    }

    /**
     * Добавляет слушатель для [CurtainBottomSheetBehavior.PeekHeightListener]
     */
    fun addPeekHeightListener(listener: CurtainBottomSheetBehavior.PeekHeightListener) {
        // The flag passed is true when this view or its parent is not VISIBLE; the parent must be
        // a ViewGroup or the cast throws.
        behavior.addPeekHeightListener(listener, visibility != View.VISIBLE || (this.parent as ViewGroup).visibility != View.VISIBLE)
    }

    /**
     * Удаляет слушатель для [CurtainBottomSheetBehavior.PeekHeightListener]
     */
    fun removePeekHeightListener(listener: CurtainBottomSheetBehavior.PeekHeightListener) {
        behavior.removePeekHeightListener(listener)
    }

    fun invalidateContent() {
        // Uses the same rule as changeContent: not flagged as changed while no content swap has
        // happened since the last reset.
        behavior.isContentChanged = !isFirstChild
    }

    /**
     * Рассчитывает отступ [anchorView] от нужного значения
     *
     * @param anchorView view
     */
    private fun calculateAnchorForView(anchorView: View): Int {
        // Only vertical margins of MarginLayoutParams count; other params add 0.
        val anchorMargin: Int = anchorView.layoutParams?.let { layoutParams ->
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginLayoutParams -> marginLayoutParams.topMargin + marginLayoutParams.bottomMargin }
        } ?: 0
        val viewY = parentHeight() - height
        // Example: parent 1400, height 600, anchor height 100, margins 8 and 8 give 800 + 100 + 16
        // = 916.
        return viewY + anchorView.height + anchorMargin
    }

    /**
     * Получает максимальное значение для кадра
     * когда стрелка должна показываться
     */
    private fun calculateMaxRatioForArrow(): Float = when {
        // With a positive anchor offset the ratio comes from the behavior; otherwise a sheet at
        // least 75% of the parent height uses 0.5 and a shorter one uses 1.
        behavior.getAnchorOffset() > 0 -> behavior.slideOffsetInAnchor()
        height >= parentHeight() * .75 -> .5f
        else -> 1f
    }
}
