/*
 * Keeps a shadow view just above the curtain's visible top edge and, on the GALLERY screen, fades
 * the shadow out when the curtain drops below its anchor and back in when it rises above it. The
 * init block places the shadow, then registers a slide callback and a visibility listener. Both of
 * these reposition the shadow on every screen, but they update isBelow only on GALLERY. The
 * isBelow setter starts animateShadow. The two running flags stop a second fade in the same
 * direction from starting while one is still running.
 */
package app.curtain

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import android.view.View
import app.core2.Screen
import ru.telvolin.twomem.common.extensions.invisible
import ru.telvolin.twomem.common.extensions.isVisible
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.visible
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.curtain.widgets.CurtainBottomSheetBehavior
import ru.telvolin.twomem.features.curtain.widgets.CurtainView

class CurtainOverlayController(
    @JvmField val shadowView: View,
    @JvmField val curtain: CurtainView
) {
    /**
     * One Rect is reused by every offsetShadow call, so no new Rect is allocated on each slide
     * event.
     */
    private val rect = Rect()

    /**
     * The corner radius is resolved on the first offsetShadow call, which happens from init, and
     * is then kept.
     */
    private val cornerRadiusLazy = lazy {
        curtain.resources.getDimension(R.dimen.spacing_12)
    }
    val animatorLazy = lazy {
        shadowView.animate()
    }

    // Hides the shadow when the curtain goes below its anchor and shows it again above it
    private var isBelow = belowAnchor()
        set(value) {
            // The initializer does not run this setter, and repeated slide events on the same side
            // return here, so a fade only starts when the side actually changes.
            if (field == value) return
            field = value
            // Moving below the anchor fades to 0. When the fade ends, visibility is checked again,
            // because within the 1000 ms the curtain may have moved back up or been hidden.
            if (value) {
                if (!isHideAnimationRunning) {
                    animateShadow(0f, onEnd = {
                        isHideAnimationRunning = false
                        if (!isShowAnimationRunning) {
                            // This is skipped if a show fade started meanwhile, so that fade keeps
                            // control of visibility.
                            shadowView.setVisible(curtain.isVisible() && !belowAnchor())
                        }
                    })
                }
            } else if (!isShowAnimationRunning) {
                // The shadow is made visible when the fade starts, so the rise to alpha 1 can be
                // seen after an earlier hide left it hidden.
                animateShadow(
                    1f,
                    onStart = { shadowView.visible() },
                    onEnd = { isShowAnimationRunning = false }
                )
            }
        }

    /**
     * animateShadow sets these flags before starting. They are cleared by the end callbacks or on
     * cancel, and the isBelow setter reads them.
     */
    @JvmField var isShowAnimationRunning: Boolean = false
    @JvmField var isHideAnimationRunning: Boolean = false

    init {
        // The shadow is positioned before any callback can fire.
        offsetShadow(curtain)
        curtain.addBottomSheetCallback(object : CurtainBottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Slides are ignored while the sheet is hidden.
                if (!bottomSheet.isVisible()) return

                offsetShadow(curtainView = bottomSheet)
                // Repositioning happens on every screen, but the fade logic applies only to
                // GALLERY.
                if (curtain.screen != Screen.GALLERY) return

                isBelow = belowAnchor()
            }
        })
        curtain.addChangeVisibilityListener(object : CurtainView.ChangeVisibilityListener {

            override fun onVisibilityChanged(curtainView: CurtainView, isCurtainVisible: Boolean) {
                offsetShadow(curtainView = curtainView)
                if (curtain.screen != Screen.GALLERY) return

                // The fade state is updated first. After that, visibility is set directly through
                // a post to the shadow's message queue rather than inside this listener.
                isBelow = belowAnchor()
                // The shadow is shown only when the curtain is visible and stableState is not 4.
                // In every other case it is made invisible.
                if (isCurtainVisible && curtainView.stableState != 4) {
                    shadowView.post { shadowView.visible() }
                } else {
                    shadowView.post { shadowView.invisible() }
                }
            }
        })
    }

    fun belowAnchor(): Boolean {
        val anchorOffset = curtain.behavior().getAnchorOffset()

        // The curtain's top is compared with the behavior's anchor offset. Only a strictly greater
        // top counts as below. For example, with an anchor of 300, a top of 301 gives true and a
        // top of 300 gives false.
        return curtain.top > anchorOffset
    }

    private fun offsetShadow(curtainView: View) {
        curtainView.getGlobalVisibleRect(rect)
        val curtainVisibleTop = rect.top
        // The shadow's bottom edge sits one corner radius below the curtain's visible top. For
        // example, with rect.top 500, radius 24 and height 40, y becomes 484, so the bottom is at
        // 524.
        shadowView.y = curtainVisibleTop + cornerRadiusLazy.value - shadowView.height
    }

    fun animateShadow(alpha: Float, onStart: () -> Unit = {}, onEnd: () -> Unit = {}) {
        // Any alpha above 0 counts as a show, and the opposite flag is cleared at the same time.
        val animationShow = alpha > 0f
        isShowAnimationRunning = animationShow
        isHideAnimationRunning = animationShow.not()

        // The view's own property animator is reused. setListener replaces the previous listener,
        // so only the callbacks from the latest call fire.
        shadowView.animate()
            .alpha(alpha)
            .setDuration(1000)
            .setListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) = onStart()
                override fun onAnimationEnd(animation: Animator) = onEnd()
                // A cancel clears only the flag for this call's direction, which is captured in
                // animationShow.
                override fun onAnimationCancel(animation: Animator) {
                    if (animationShow) {
                        isShowAnimationRunning = false
                    } else {
                        isHideAnimationRunning = false
                    }
                }
            })
    }
}
