/*
 * Shows a tutorial overlay over a fragment's window, with overlays from all builders queued so one
 * is shown at a time. show() builds a closure and adds it to the shared queue. The closure runs at
 * once if the queue was empty; otherwise it runs when the previous overlay's dismissal removes the
 * queue's head. Each closure creates a TutorialView, posts the scheduled actions, attaches the
 * view to the decor view and records the tutorial name as already shown.
 */
package app.tutorial

import android.content.Context
import android.content.SharedPreferences
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.util.Util
import ru.telvolin.twomem.common.widgets.tutorial.TutorialView
import java.util.LinkedList
import java.util.Queue

class TutorialBuilder private constructor(
    private val target: TargetShape,
    private val lifecycle: Lifecycle,
    private val container: ViewGroup,
    val context: Context
) {

    private var onFingerShowed: ((TutorialView) -> Unit)? = null

    private var onDismissed: (() -> Unit)? = null
    private var tutorialName: String? = null

    private var fingerDuration = 0L
    private var isDismissed: Boolean = false

    /**
     * Extra wait after the last action before auto-dismissal.
     */
    private var dismissDelay = 1000L

    /**
     * Each delay is relative to the previous action, not to the start.
     */
    private val actions = mutableListOf<Pair<Long, () -> Unit>>()

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("ru.telvolin.twomem.tutorial", Context.MODE_PRIVATE)
    }

    fun addAction(delay: Long, action: () -> Unit): TutorialBuilder {
        // The guard stops actions that are still posted from running once this overlay is
        // dismissed.
        actions.add(delay to { if (!isDismissed) action() })
        return this
    }

    fun show() {
        // The shared queue has no synchronization, so show() is confined to the main thread.
        Util.assertMainThread()

        // A missing key defaults to true, so a named tutorial shows once; an unnamed one shows
        // every time.
        if (tutorialName != null && !preferences.getBoolean(tutorialName, true)) return

        val showAction = {
            val view = TutorialView(container.context)
            lifecycle.addObserver(view)

            view.fingerDuration = fingerDuration
            onFingerShowed?.let {
                if (view.ready) {
                    view.showFinger(it)
                } else {
                    view.onFingerShowed = it
                }
            }

            // The head of the queue is the tutorial currently on screen.
            view.onDismissed = {
                isDismissed = true
                pendingActions.poll()
                onDismissed?.invoke()
                pendingActions.peek()?.invoke()
            }

            var delay = fingerDuration
            actions.forEach { (actionDelay, action) ->
                delay += actionDelay
                // Delays accumulate: with fingerDuration 500 and actions of 200 and 300, they run
                // at 700 and 1000 ms, and dismissDelay 1000 gives 2000.
                view.postDelayed(ActionRunnable(action), delay)
            }
            view.dismissDelay = dismissDelay + delay

            val target = this.target
            view.target = target
            if (target is ViewTarget) {
                view.ready = false

                // A ViewTarget stays not ready until the global layout listener reports the
                // target's layout.
                view.layoutListener = view.TargetLayoutListener(target, view)
                target.targetView.viewTreeObserver
                    .addOnGlobalLayoutListener(view.layoutListener)
            } else {
                view.ready = true
            }

            if (container.indexOfChild(view) == -1) {
                container.addView(view)
            } else {
                view.invalidate()
            }

            if (view.onFingerShowed == null) {
                // Auto-dismissal is scheduled only when no finger callback is waiting.
                view.postDelayed(ViewStartRunnable(view), view.dismissDelay)
            }

            tutorialName?.let { preferences.edit().putBoolean(it, false).apply() } ?: Unit
        }

        // The closure is enqueued before it runs so that its own dismissal removes it from the
        // head.
        if (pendingActions.isEmpty()) {
            pendingActions.add(showAction)
            showAction()
        } else {
            pendingActions.add(showAction)
        }
    }

    companion object {

        private val pendingActions: Queue<() -> Unit> = LinkedList<() -> Unit>()

        fun create(target: TargetShape, fragment: Fragment): TutorialBuilder? {
            // Returns null when the fragment has no activity or context, so nothing is shown.
            val container = fragment.activity?.window?.decorView as? ViewGroup ?: return null
            val context = fragment.context ?: return null
            return TutorialBuilder(target, fragment.lifecycle, container, context)
        }
    }
}
