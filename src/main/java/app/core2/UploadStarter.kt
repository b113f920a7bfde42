/*
 * On true, cancels the owner's current upload; false does nothing.
 */
package app.core2

class UploadStarter(
  val owner: AppViewModel
) : (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    if (enabled) {
      owner.uploader.cancelUpload()
    }
  }
}
