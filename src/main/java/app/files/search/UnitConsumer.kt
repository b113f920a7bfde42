package app.files.search

/**
 * Shared instance used as a callback that discards Unit emissions.
 */
class UnitConsumer : (Unit) -> Unit {

  companion object {
    val instance = UnitConsumer()
  }

  // Ignores the emitted value.
  override fun invoke(unit: Unit) {}
}
