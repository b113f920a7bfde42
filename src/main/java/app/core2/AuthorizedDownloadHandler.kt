/*
 * When the user is authorised, starts the download controller and runs the offline update on the
 * io scheduler, ignoring the emitted rows and registering the subscription with the owner. When
 * the user is not authorised, it stops the download controller.
 */
package app.core2

import io.reactivex.schedulers.Schedulers

class AuthorizedDownloadHandler(
  val owner: AppViewModel
) : (Boolean) -> Unit {
  override fun invoke(isUserAuthorised: Boolean) {
    if (isUserAuthorised) {
      owner.downloadController.start()
      val entrySequence = owner.offlineUpdater.updateOffline()
          .subscribeOn(Schedulers.io())
      owner.addSubscription(owner.observeWith(entrySequence, EmptyListConsumer))
    } else {
      owner.downloadController.stop()
    }
  }
}
