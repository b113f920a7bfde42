/*
 * Item action that accepts an AccessSettingsItem and does nothing with it.
 */
package app.access.settings.list

object NullCheckingItemAction : (AccessSettingsItem) -> Unit {
  override fun invoke(item: AccessSettingsItem) {
  }
}
