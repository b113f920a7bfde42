/*
 * Reports a screen-view event named screen through the owning fragment.
 */
package app.di.factories

class ScreenOpenTracker(private val owner: BaseFragment2) : Function0<Unit> {
    override fun invoke() {
        owner.trackScreen("screen")
    }
}
