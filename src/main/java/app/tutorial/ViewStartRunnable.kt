/*
 * Dismisses the given TutorialView when run, for delayed auto-dismissal.
 */
package app.tutorial

import ru.telvolin.twomem.common.widgets.tutorial.TutorialView

class ViewStartRunnable(private val view: TutorialView) : Runnable {
    override fun run() {
        view.dismiss()
    }
}
