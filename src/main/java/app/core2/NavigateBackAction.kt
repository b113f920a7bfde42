/*
 * Navigates back by calling exit on the activity view model's router.
 */
package app.core2

import ru.telvolin.twomem.app.AppActivity

class NavigateBackAction(
  val owner: AppActivity
) : () -> Unit {
  override fun invoke() {
    owner.viewModel.router.exit()
  }
}
