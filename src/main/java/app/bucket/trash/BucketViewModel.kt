/*
 * Runs the trash screen. It loads pages of deleted items, lets the user restore them or delete
 * them for good, and checks tariff limits before a restore. Page states from the paging loader go
 * through contentProgressState, which merges each page into itemsHandler and picks the content,
 * empty or error state to post. Restore and delete act on an explicit item list, or on the current
 * selection in selectionUseCase when that list is empty. After a successful restore or delete, the
 * selection is cleared, the trash list reloads unless every item was affected, and edit mode ends.
 */
package app.bucket.trash

import android.os.Bundle
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import ru.telvolin.api.entities.response.StorageSpaceResponse
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.models.AlertParams
import app.ui.callback.MenuItem2
import app.ui.items.SelectableItem
import analytics.AnalyticsEvent
import app.content.progress.ContentProgressState
import app.content.progress.ContentState
import app.content.progress.EmptyStateModel
import app.di.providers.ResourcesProvider
import ru.telvolin.twomem.features.media.item.content.MediaContentViewModel
import app.data.store.MediaCountProvider
import app.data.store.MediaPageLoader
import app.di.binding.DeleteTrashedItemsUseCase
import ru.telvolin.twomem.features.optimization.bucket.domain.RestoreFromTrashUseCase
import app.di.binding.TrashMediaDownloader
import app.di.binding.TrashItemsHandler
import app.di.binding.TrashPagingUseCase
import app.di.binding.TrashSelectionTracker
import app.features.switchoptions.SwitchOptionParams
import app.paging.DataState
import app.paging.FailureState
import app.paging.PageLoadState
import app.provider.cache.SyncManager
import app.provider.limits.TariffChoiceScreen
import app.provider.limits.dao.CurrentTariff
import app.provider.limits.dao.TariffRepository

class BucketViewModel(val pageLoader: TrashPagingUseCase,
                      public override val itemsHandler: TrashItemsHandler,
                      override val selectionUseCase: TrashSelectionTracker,
                      val downloader: TrashMediaDownloader,
                      val trashItemsUseCase : DeleteTrashedItemsUseCase,
                      private val mediaPageLoader: MediaPageLoader,
                      private val restoreFromTrashUseCase: RestoreFromTrashUseCase,
                      private val syncManager: SyncManager,
                      private val mediaCountProvider: MediaCountProvider,
                      private val menuItemFactory: ResourcesProvider,
                      private val tariffRepository: TariffRepository

  ) : MediaContentViewModel<TrashListItem, TrashListItem>() {

  override fun onCreate(arguments: Bundle?) {
    super.onCreate(arguments)
    // The call order matters here: isEmpty() is evaluated as an argument before
    // contentProgressState merges the incoming page. For a failure it therefore reflects the items
    // loaded so far. States are observed on the main thread so that posting content state and
    // merging items happen there.
    pageLoader.allStates(true)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ postContentState(contentProgressState(it, isEmpty())) }, { onError(it) })
      .add()
  }

  fun onDeleteClick() {
    deleteCheckedItems()
  }

  override fun refresh() {
    // doFinally reloads the trash list whether the sync succeeds or fails. An error is reported
    // with a retry that repeats the whole sync and reload.
    syncManager.syncMedia(false)
      .observeOn(AndroidSchedulers.mainThread())
      .doFinally { refreshItems() }
      .subscribe({ }, { onRefreshError(it) { refresh() } })
      .add()
  }

  /** Перечитывает корзину с первой страницы. */
  fun refreshItems() {
    // Invalidation comes before loading the first page, so the next DataState starts again at from
    // == 0.
    pageLoader.invalidate()
    pageLoader.loadInitial()
  }

  fun cancelEditMode() {
    exitSelectionMode()
  }

  fun isEmpty() : Boolean = itemsHandler.isEmpty

  private fun sendErrorEvent() {
    // Chooses between a generic load error and a no-internet message by current network
    // availability. Both offer a reload action that calls refresh.
    if (networkStatusProvider.isNetworkAvailable()
    )
      postContentState(EmptyStateModel(getFormattedString(R.string.title_error), getFormattedString(R.string.error_load_data),
        R.drawable.ic_pic_error, EmptyStateModel.Action(getFormattedString(R.string.reload), { refresh() })))
    else
      postContentState(EmptyStateModel(getFormattedString(R.string.no_internet), getFormattedString(R.string.msg_check_network),
        R.drawable.ic_pic_no_internet, EmptyStateModel.Action(getFormattedString(R.string.reload), { refresh() })))
  }

  private fun navigateToTariff() {
    navigateTo(TariffChoiceScreen("change"))
  }

  /**
   * An empty items list means the current selection is checked for tariff limits. This holds even
   * when allItems is true, because getErrorMessageForRestore only sees items.
   */
  fun restoreItems(items: List<TrashListItem> = emptyList(), allItems: Boolean) {
    // Without tariff restrictions there is nothing to check before restoring
    val tariffRestrictions = tariffRepository.getLimitViolations()
    // A null or empty violation list skips fetching tariff and storage and restores at once.
    if (tariffRestrictions?.isNotEmpty() != true)
    {
      onRestore(items, allItems)
      return
    }
    val tariffCurrentCloud = tariffRepository.getCurrentTariff().toSingle()
    val tariffNPVR = tariffRepository.storageData
    // zipWith waits for both the current tariff and the storage data, then pairs them, so the
    // check runs only when both have arrived.
    tariffCurrentCloud
        .zipWith(tariffNPVR, BiFunction<CurrentTariff, StorageSpaceResponse, Pair<CurrentTariff, StorageSpaceResponse>> { tariff, storage ->
          tariff to storage
        })
        .observeOn(AndroidSchedulers.mainThread())
        .wrapWithProgress().safeSubscribe {
            // If storage has no size detail, total and used are both 0. Unless a space violation
            // already applies, the space check then computes 0 - (0 + checkedSize) <= 0, which is
            // true, so the restore is blocked.
            val errorMsgCloud = getErrorMessageForRestore(items, tariffRestrictions,
                    it.first.name,
                    it.second.getSizeDetail()?.total ?: 0L,
                    it.second.getSizeDetail()?.used ?: 0L)
            when {
                errorMsgCloud == null -> {
                    onRestore(items, allItems)
                }
                else -> {
                    // A blocked restore shows the reason, with a positive button that opens tariff
                    // selection instead of restoring.
                    val alertParams = AlertParams(message = errorMsgCloud,
                      positiveTextRes = R.string.change_tariff,
                      cancelTextRes = R.string.common_cancel,
                      onPositive = { navigateToTariff() })

                  showAlert(alertParams)
                }
            }
        }.add()
  }

  companion object {}

  override fun onCleared() {
    super.onCleared()
    // Invalidates the trash loader when the view model is cleared.
    pageLoader.invalidate()
  }

  override fun callError() {
    // With nothing loaded, a full-screen error replaces the list. Otherwise the already loaded
    // items stay visible.
    if(isEmpty()){
      sendErrorEvent()
    }
    else{
      postContentState(ContentState)
    }
  }

  override fun onItemClick(item: TrashListItem, position: Int) {
    // In selection mode a tap only changes the selection. Outside it, a tap opens a menu with
    // restore and delete actions.
    if (isInSelectionMode()) {
      selectionUseCase.changeSelection(item, position)
    } else {
      val menuItems = arrayListOf<SelectableItem>(
        MenuItem2(R.id.bucketRestoreButton, R.drawable.ic_restore_black, menuItemFactory.getString(R.string.restore)),
        MenuItem2(R.id.deleteFromCloud, R.drawable.ic_delete_orange, menuItemFactory.getString(R.string.delete), R.color.normalOrange)
      )
      showMenu(menuItems, menuItemFactory.getString(R.string.choice_action_with_object), onClick = { menuItem ->
        selectionUseCase.changeSelection(item, position)
        when(menuItem.id){
          R.id.bucketRestoreButton ->  restoreItems(listOf(item), false)
          R.id.deleteFromCloud -> deleteCheckedItems(listOf(item))
        }
      })
    }
  }

  /**
   * A long press enters selection mode if needed and then changes the selection for the pressed
   * item.
   */
  override fun onItemLongClick(item: TrashListItem, position: Int) {
    if (!isInSelectionMode()) {
      enableSelectionMode()
    }
    selectionUseCase.changeSelection(item, position)
  }

  private fun contentProgressState(state: PageLoadState,
                                    isEmpty: Boolean): ContentProgressState {
    if (state is DataState<*>) {
      @Suppress("UNCHECKED_CAST")
      val page = (state as DataState<TrashListItem>).page
      // Only a page that starts at offset 0 is merged with the flag set to true; later pages are
      // merged with false.
      itemsHandler.mergeNewItems(page.items, page.from == 0)
      return if (itemsHandler.isEmpty)
        // An empty trash after merging gets an empty-state model with no action button.
        EmptyStateModel(getFormattedString(R.string.bucket_empty), null, R.drawable.ic_pic_no_photo)
      else ContentState
    }
    if (state is FailureState) {
      // With nothing loaded, a failure posts the full error state itself and returns the current
      // state, or ContentState when there is none.
      if (isEmpty) {
        sendErrorEvent()
        return currentState ?: ContentState
      }
      else {
        // With items already shown, the error is reported with a refresh retry, and the method
        // falls through to return ContentState so the list stays visible.
        onLoadDataError(state.throwable) { refresh() }

      }
    }

    return ContentState
  }

  // Returns null when the tariff allows the restore, otherwise the reason to show
  private fun getErrorMessageForRestore(items: List<TrashListItem>, tariffRestrictions: List<SwitchOptionParams>,
                                        name: String, total: Long, used: Long): String? {
    // An explicit item list takes priority over the selected items.
    val checkedItems: Collection<TrashListItem> = items.takeIf { it.isNotEmpty() } ?: selectionUseCase.checkedItems.values
    val totalSize = resourcesProvider.formatSize(total)
    // A restriction applies when any limit violation has the given type.
    val isRestricted = { type: String -> tariffRestrictions.any { it.type == type } }
    val videoRestricted = isRestricted("video") &&
        checkedItems.any { it.removedObjectType == "video" }
    // Items count as files when their removed object type is none of video, image or addressBook.
    val filesRestricted = isRestricted("files") &&
        checkedItems.any { it.removedObjectType != "video" && it.removedObjectType != "image" && it.removedObjectType != "addressBook" }
    // A space violation alone blocks the restore. Without one, the selected sizes are summed
    // against free space. For example, total 10000, used 9000 and checked 1000 give 0, which still
    // counts as restricted.
    val spaceRestricted = if (!isRestricted("space")) {
      var checkedSize = 0L
      for (checkedItem in checkedItems) {
        checkedSize += checkedItem.size
      }
      total - (used + checkedSize) <= 0L
    } else {
      true
    }
    // Files only, video only and space only each get their own message. Every other combination
    // gets the general limit message with the formatted total size.
    return if (filesRestricted || videoRestricted || spaceRestricted) {
      when {
        filesRestricted && !videoRestricted && !spaceRestricted ->
          getFormattedString(R.string.restore_from_bucket_files_error, name)
        videoRestricted && !filesRestricted && !spaceRestricted ->
          getFormattedString(R.string.restore_from_bucket_video_error, name)
        filesRestricted && videoRestricted && spaceRestricted ->
          getFormattedString(R.string.restore_from_bucket_limit_error, name, totalSize)
        !filesRestricted && !videoRestricted && spaceRestricted ->
          getFormattedString(R.string.restore_from_bucket_space_error, name, totalSize)
        else -> getFormattedString(R.string.restore_from_bucket_limit_error, name, totalSize)
      }
    } else {
      null
    }
  }

  fun deleteCheckedItems(items: List<TrashListItem> = emptyList()) {
    // The selection count is used if it is non-zero; otherwise the size of items is used. For
    // example, no selection and one tapped item give 1.
    val selectionCount = selectionUseCase.checkedCount().takeIf { it != 0 } ?: items.size

    val message = resourcesProvider.getQuantityString(R.plurals.msg_deletion_bucket, selectionCount, selectionCount)
    // Only confirmation starts a partial delete; declining does nothing.
    confirmMediaDeletion(message) { agreed ->
      when (agreed) {
        true -> delete(items, false)
        false -> Unit
      }
    }
  }

  private fun onRestore(items: List<TrashListItem>, allItems: Boolean) {
    // defer postpones the use-case call until subscription. A partial restore sends item ids: the
    // selection's keys, or the ids of the given items.
    Completable.defer {
        when (allItems) {
          true -> restoreFromTrashUseCase.all()
          false -> restoreFromTrashUseCase(if (items.isEmpty()) selectionUseCase.checkedItems.keys.toList()
                                           else items.map { it.itemId })
        }
      }
        .observeOn(AndroidSchedulers.mainThread())
        .wrapWithProgress()
        .subscribe({
          analytics.tracker.track(AnalyticsEvent(screen, "optimizaciya", "confirmed", "vosstanovit", eventContent = "popup"))

          // Invalidates the media page loader and clears the selection. Only a partial restore
          // reloads the trash list here.
          mediaPageLoader.invalidate()
          selectionUseCase.checkedItems.clear()
          if (!allItems) {
            refreshItems()
          }
          publishAppEvent(if (allItems) "restore all"
                          else "restore")
          postContentState(ContentState)
          showMessage(R.string.bucket_restore_success)
          cancelEditMode()
        },
          if (allItems) {
            obtainError(R.string.error_restore_all_from_bucket,
              retry = BucketInstanceAction(0, this, items, allItems))
          } else {
            obtainError(R.string.error_restore_from_bucket,
              resourcesProvider.getQuantityString(R.plurals.n_objects, selectionUseCase.checkedCount(), selectionUseCase.checkedCount()),
              retry = BucketInstanceAction(1, this, items, allItems))
          })
        .add()
  }

  /**
   * Both argument bundles are ignored; only the screen path is tracked.
   */
  override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
    appViewModel.trackScreen("/optimization/basket")
  }

  internal fun delete(items: List<TrashListItem> = emptyList(), allItems: Boolean) {
    Completable.defer {
      when (allItems) {
        true -> trashItemsUseCase.deleteAllTrashedItems()
        // Unlike restore, a partial delete passes the item objects themselves: the selection's
        // values, or the given list.
        false -> trashItemsUseCase.deleteItems(
            if (items.isEmpty())
            selectionUseCase.checkedItems.values.toList()
            else items )
      }
    }.observeOn(AndroidSchedulers.mainThread()).wrapWithProgress().subscribe({
        // Success resets the content state before clearing the selection and reloading, then
        // announces the result and leaves edit mode.
        postContentState(ContentState)
        analytics.tracker.track(AnalyticsEvent(screen, "optimizaciya", "confirmed", "udalit"))
        selectionUseCase.checkedItems.clear()
        if (!allItems) {
          refreshItems()
        }
        publishAppEvent(if (allItems) "delete all" else "delete")
        showMessage(R.string.bucket_delete_success)
        cancelEditMode()
      },
      if (allItems) {
        // As with restore, the error message and its retry action are chosen once, based on
        // allItems.
        obtainError(R.string.error_delete_all_from_bucket,
          retry = BucketStaticAction(0, this, items, allItems))
      } else {
        obtainError(R.string.error_delete_from_bucket,
          resourcesProvider.getQuantityString(R.plurals.n_objects, selectionUseCase.checkedCount(), selectionUseCase.checkedCount()),
          retry = BucketStaticAction(1, this, items, allItems))
      })
      .add()
  }

  private fun confirmMediaDeletion(message: String, confirmationListener: (Boolean) -> Unit) {
    // Maps the alert's positive and negative buttons to true and false for the listener.
    showAlert(AlertParams(message = message,
        positiveTextRes = R.string.delete,
        cancelTextRes = R.string.common_cancel,
        onPositive = { confirmationListener(true) },
        onNegative = { confirmationListener(false) }))
  }
}
