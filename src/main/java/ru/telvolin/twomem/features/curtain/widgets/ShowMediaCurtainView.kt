/*
 * Inflates the show-media curtain into a CurtainView subclass and drives showing and hiding
 * through setState plus posted parent calls. Showing sets state 3 first and then posts the
 * parent's showCurtain. Hiding posts the parent's hideCurtain and then sets state 4 right away. A
 * slide offset at or below zero, or NaN, hides the curtain.
 */
package ru.telvolin.twomem.features.curtain.widgets

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.annotation.Keep

import ru.telvolin.twomem.R
import app.tracks.list.CurtainOutlineProvider

@Keep
class ShowMediaCurtainView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : CurtainView(context,
    attrs,
    defStyleAttr) {
  public override fun calculateCurtainPeek() = 0

  /**
   * Parent height minus this view's height; for example, 1920 and 600 give 1320.
   */
  public override fun getAnchorOffset() = parentHeight() - height

  public override fun hideCurtain() {
    // Posted, so the parent's hide runs on a later main-loop pass, after collapseCurtain below has
    // already set state 4.
    post { super.hideCurtain() }
    collapseCurtain()
  }

  fun collapseCurtain() {
    setState(4, true)
  }

  public override fun initialize() {
    rootContainer =
            LayoutInflater.from(context).inflate(R.layout.curtain_show_media, this, false) as
                    ViewGroup
    addView(rootContainer)
    elevation = context.resources.getDimensionPixelSize(R.dimen.spacing_16).toFloat()
    clipToOutline = true
    outlineProvider = CurtainOutlineProvider()
  }

  public override fun obtainSlide(slideOffset: Float) {
    super.obtainSlide(slideOffset)
    // The NaN test is needed because every comparison with NaN is false, so `<= 0` alone would let
    // NaN through.
    if (slideOffset <= 0 || slideOffset.isNaN()) {
      hideCurtain()
    }
  }

  public override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    behavior().maxVelocity = 3000
  }

  public override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // In landscape, interception is left to the parent. In portrait, DOWN and CANCEL are always
    // claimed, so child views never receive the start of a gesture.
    return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
      super.onInterceptTouchEvent(ev)
    else if (ev.action == MotionEvent.ACTION_CANCEL || ev.action == MotionEvent.ACTION_DOWN) true
    else super.onInterceptTouchEvent(ev)
  }

  public override fun showCurtain() {
    setState(3, true)
    // Runs after setState(3) has been applied, the reverse of the order used in hideCurtain.
    post { super.showCurtain() }
  }
}
