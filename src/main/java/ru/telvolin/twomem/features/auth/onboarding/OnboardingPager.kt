/*
 * A story pager that turns taps into navigation. Layout splits the view into a left third and a
 * right two-thirds tap area. Any touch inside them is intercepted, except moves, so drags still
 * scroll the pager. Pressing down pauses the listeners. A release within 125 ms steps to the
 * previous or next story, depending on the side, while a longer hold only resumes.
 */
package ru.telvolin.twomem.features.auth.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import java.util.concurrent.CopyOnWriteArrayList
import onboarding.OnboardingPagerListener
import ru.telvolin.twomem.common.widgets.pager.MultiTouchRecyclerPager

class OnboardingPager
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    MultiTouchRecyclerPager(context, attrs, defStyle) {

    // The copy-on-write list lets listeners be added while events are being dispatched to them.
    val listeners = CopyOnWriteArrayList<OnboardingPagerListener>()
    private var leftTapArea = Rect()
    private var rightTapArea = Rect()
    private var lastTouchTime: Long = 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Before the first layout both rects are empty, so nothing is intercepted. After layout
        // they cover the whole view between them.
        val isTouchingLeftSide = leftTapArea.contains(ev.x.toInt(), ev.y.toInt())
        val isTouchingRightSide = rightTapArea.contains(ev.x.toInt(), ev.y.toInt())
        if (isTouchingLeftSide || isTouchingRightSide) {
            if (ev.action == MotionEvent.ACTION_MOVE) { // let swipes through
                return false
            }
            return true
        }
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        leftTapArea.top = 0
        leftTapArea.left = 0
        leftTapArea.bottom = height
        // Rect.contains excludes the right edge. With a width of 1080, the left area is x 0..359
        // and the right area is 360..1079.
        leftTapArea.right = width / 3

        rightTapArea.top = 0
        rightTapArea.left = width / 3
        rightTapArea.bottom = height
        rightTapArea.right = width
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A zero time means no press is being tracked, so the listeners are paused only
                // once per press.
                if (lastTouchTime == 0L) {
                    listeners.forEach { it.pause() }
                    lastTouchTime = System.currentTimeMillis()
                }
            }
            // Cancel clears the press time without resuming the listeners.
            MotionEvent.ACTION_CANCEL -> lastTouchTime = 0
            MotionEvent.ACTION_UP -> {
                val x = ev.x.toInt()
                val y = ev.y.toInt()
                when {
                    leftTapArea.contains(x, y) -> { // left side tap
                        // A release under 125 ms counts as a tap. For example, down at 1000 ms and
                        // up at 1100 ms gives 100, which moves back.
                        if (System.currentTimeMillis() - lastTouchTime < 125L) {
                            // On the first page, a quick left tap only resumes.
                            if (currentItem > 0) {
                                listeners.forEach { it.previousStory() }
                            } else {
                                listeners.forEach { it.resume() }
                            }
                        } else {
                            listeners.forEach { it.resume() }
                        }
                        lastTouchTime = 0
                    }
                    rightTapArea.contains(x, y) -> { // right side tap
                        if (System.currentTimeMillis() - lastTouchTime < 125L) {
                            // nextStory is sent only when an adapter is attached.
                            adapter?.let {
                                it.itemCount
                                listeners.forEach { it.nextStory() }
                            }
                        } else {
                            listeners.forEach { it.resume() }
                        }
                        lastTouchTime = 0
                    }
                }
            }
        }
        // Every event is still passed to the recycler, so its own scrolling keeps working.
        return super.onTouchEvent(ev)
    }
}
