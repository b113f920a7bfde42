/*
 * Binds upload progress in the main activity and shows or hides the progress bar depending on the
 * curtain sheet's state and size. Views, the trouble string and three accent colors are resolved
 * when the handler is constructed, so the activity's content must already be set. At construction
 * it registers two curtain listeners that both lead to updateProgressVisibility, and the state
 * listener also updates the tutorial arrow. Views inside the curtain are looked up through
 * findCachedView, which the title binder and the layout listener share.
 */
package ru.telvolin.twomem.features.upload

import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.Barrier
import androidx.lifecycle.n_2
import binding.Binder
import graphics.DrawableLoader
import listeners.LayoutListener
import main.MainViewModel
import progress.Progress
import progress.UploadState
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.AppActivity
import ru.telvolin.twomem.common.widgets.arrow.TutorialArrowView
import ru.telvolin.twomem.features.curtain.widgets.CurtainBottomSheetBehavior
import ru.telvolin.twomem.features.curtain.widgets.CurtainView
import screen.ViewHost
import util.TitleBinder

class UploadProgressHandler(
    val activity: AppActivity
) : Binder<Progress>, ViewHost<MainViewModel> by activity {

    var lifecycleOwner: n_2? = null

    val viewCache = mutableMapOf<Int, View>()

    val progressBar: ProgressBar = activity.findViewById(R.id.uploadProgress)
    var curtain: CurtainView = activity.findViewById(R.id.curtain)
    var tutorialArrow: TutorialArrowView = activity.findViewById(R.id.tutorialArrow)
    val troubleMessage: String = activity.getString(R.string.has_trouble)
    val activeColor = DrawableLoader.getColor(activity, R.color.accent_active)
    val positiveColor = DrawableLoader.getColor(activity, R.color.accent_positive)
    val negativeColor = DrawableLoader.getColor(activity, R.color.accent_negative)

    /**
     * Created on first access, reusing the cached upload title view.
     */
    val titleBinder by lazy { TitleBinder(findCachedView(R.id.uploadTitle) as TextView, TitleBinderListener(this)) }

    init {
        val curtainViewListener = object : CurtainView.OnCurtainChangeListener {

            override fun onCurtainChanged(curtainView: CurtainView, isChanged: Boolean) {
                // This callback carries no state, so the curtain's current state is read instead.
                updateProgressVisibility(curtain.state)
            }
        }

        val curtainListener = object : CurtainBottomSheetBehavior.StateListener {

            override fun onStateChanged(bottomSheet: View, oldState: Int, newState: Int) {
                updateProgressVisibility(newState)
                // 6: anchored
                tutorialArrow.updateUploadStatus(newState != 6)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

        curtain.addStateListener(curtainListener)
        curtain.setCurtainListener(curtainViewListener)
        (findCachedView(R.id.uploadTitle) as TextView).viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this))
    }

    /**
     * Looks up views only inside the curtain and caches hits by id, while a missing id is not
     * cached and is searched again on each call.
     */
    fun findCachedView(@IdRes resId: Int): View? {
        return viewCache[resId] ?: curtain.findViewById<View>(resId)?.also { viewCache[resId] = it }
    }

    fun updateProgressVisibility(curtainState: Int) {
        // Both the curtain and the upload title must be VISIBLE, otherwise the bar is GONE
        // whatever the state.
        val isTitleShown = curtain.visibility == View.VISIBLE
                && (findCachedView(R.id.uploadTitle) as TextView).visibility == View.VISIBLE
        // Hidden once the collapsed (4) or anchored (6) sheet reaches the toolbar barrier
        val isVisible = isTitleShown && when (curtainState) {
            // Collapsed case: with a barrier bottom of 150, a peekHeight of 200 shows the bar and
            // a peekHeight of 120 hides it.
            4 -> curtain.sheetBehavior().peekHeight > curtain.findViewById<Barrier>(R.id.toolbarBarrier).bottom
            // Anchored case: with maxOffset 1000 and a barrier bottom of 150, an anchorOffset
            // below 850 shows the bar.
            6 -> curtain.sheetBehavior().anchorOffset <
                    curtain.maxOffset() - curtain.findViewById<Barrier>(R.id.toolbarBarrier).bottom
            else -> true
        }
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the tint with one color used for every view state.
     */
    fun setProgressTint(bar: ProgressBar, color: Int) {
        bar.progressTintList = ColorStateList.valueOf(color)
    }

    fun updateProgress(state: UploadState, bar: ProgressBar) {
        // Scales uploaded over total onto the bar's range in float, for example 30 of 120 with max
        // 100 gives 25; a zero total gives Infinity or NaN, which toInt turns into Int.MAX_VALUE
        // or 0 before ProgressBar clamps it.
        bar.progress = (state.uploaded().toFloat() * bar.max / state.total()).toInt()
    }
}
