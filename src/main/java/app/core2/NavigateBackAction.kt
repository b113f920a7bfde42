package app.core2

class NavigateBackAction(
  val owner: NavigationOwner
) : () -> Unit {
  override fun invoke() {
    owner.outer.navigator().back()
  }
}
