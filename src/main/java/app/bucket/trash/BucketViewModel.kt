package app.bucket.trash

import android.os.Bundle
import io.reactivex.Completable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.api.entities.response.StorageSpaceResponse
import ru.telvolin.twomem.R
import ru.telvolin.twomem.core.extensions.sendEvent
import ru.telvolin.twomem.core.extensions.withAttrProgress
import ru.telvolin.twomem.core.ui.alert.AlertParams
import app.ui.base.NamedEvent
import app.ui.decoration.BaseListItem
import app.ui.callback.MenuItem2
import ru.telvolin.twomem.features.ScreenMode
import analytics.AnalyticsEvent
import ru.telvolin.twomem.features.contacts.copy.adapter.MenuItemFactory
import app.content.progress.ContentProgressState
import app.content.progress.EmptyState
import ru.telvolin.twomem.features.media.item.content.MediaContentViewModel
import ru.telvolin.twomem.features.media.item.data.MediaCountProvider
import app.data.store.MediaPageLoader
import app.di.binding.DeleteTrashedItemsUseCase
import ru.telvolin.twomem.features.optimization.bucket.domain.RestoreFromTrashUseCase
import ru.telvolin.twomem.features.optimization.bucket.domain.TrashDownloader
import app.di.binding.TrashItemsHandler
import ru.telvolin.twomem.features.optimization.bucket.domain.TrashMediaPageLoader
import ru.telvolin.twomem.features.optimization.bucket.domain.TrashSelectionUseCase
import ru.telvolin.twomem.features.paging.PageLoadError
import app.paging.PageLoadState
import app.provider.cache.SyncManager
import ru.telvolin.twomem.features.tariff.data.Tariff
import app.provider.limits.dao.TariffRepository

class BucketViewModel(override val pageLoader: TrashMediaPageLoader,
                      override val itemsHandler: TrashItemsHandler,
                      override val selectionUseCase: TrashSelectionUseCase,
                      override val downloader: TrashDownloader,
                      override val trashItemsUseCase : DeleteTrashedItemsUseCase,
                      private val mediaPageLoader: MediaPageLoader,
                      private val restoreFromTrashUseCase: RestoreFromTrashUseCase,
                      private val syncManager: SyncManager,
                      private val mediaCountProvider: MediaCountProvider,
                      private val menuItemFactory: MenuItemFactory,
                      private val tariffRepository: TariffRepository

  ) : MediaContentViewModel<TrashListItem, TrashListItem>() {

  private val mode = BehaviorSubject.create<ScreenMode>()

  override fun onDeleteClick() {
    requestDeletion()
  }

  override fun refreshItems() {
    safeSubscribe(syncManager.syncMedia(false)
      .doFinally { super.refreshItems() }
      .subscribe({ stopRefreshing() }, { onRefreshError(it) { refreshItems() } }))
  }

  fun cancelEditMode() {
    onEditMode()
    mode.onNext(ScreenMode.VIEW)
  }

  fun isEmpty() : Boolean = itemsSubject.takeIf { it.hasValue() }?.value?.isEmpty() ?: true

  private fun sendErrorEvent() {
    if (networkMonitor.isNetworkAvailable()
    )
      sendEvent("show_error")
    else
      sendEvent("show_connect_error")
  }

  fun restoreItems(items: List<TrashListItem> = emptyList(), allItems: Boolean) {
    // Without tariff restrictions there is nothing to check before restoring
    if (tariffRestrictions.store.getAll()?.isNotEmpty() != true)
    {
      onRestore(items, allItems)
      return
    }
    val tariffCurrentCloud = tariffRepository.getCurrentTariff()
    val tariffNPVR = tariffRepository.storageData.getStorageSpace()
    subscribeWithHandling(tariffCurrentCloud
        .zipWith(tariffNPVR, BiFunction<Tariff, StorageSpaceResponse, Pair<Tariff, StorageSpaceResponse>> { tariff, storage ->
          tariff to storage
        })
        .withAttrProgress()) {
            val errorMsgCloud = getErrorMessageForRestore(items,
                    it.first.name,
                    it.second.sizeDetail?.total ?: 0L,
                    it.second.sizeDetail?.used ?: 0L)
            when {
                errorMsgCloud == null -> {
                    onRestore(items, allItems)
                }
                else -> {
                    val alertParams = AlertParams(message = errorMsgCloud,
                      positiveButton = R.string.change_tariff,
                      negativeButton = R.string.common_cancel,
                      onResult = { confirmed -> if (confirmed) navigateToTariff() })

                  showAlert(alertParams)
                }
            }
        }
  }

  companion object

  override fun onCleared() {
    super.onCleared()
    pageLoader.release()
  }

  override fun callError() {
    if(isEmpty()){
      sendErrorEvent()
    }
    else{
      sendEvent("show_content")
    }
  }

  override fun onItemClick(item: TrashListItem, position: Int) {
    if (isSelectionMode) {
      selectionUseCase.select(item, position)
    } else {
      val menuItems = listOf(
        BaseListItem(menuItemFactory.getString(R.string.choice_action_with_object)),
        MenuItem2(R.id.bucketRestoreButton, R.drawable.ic_restore_black, menuItemFactory.getString(R.string.restore)),
        MenuItem2(R.id.deleteFromCloud, R.drawable.ic_delete_orange, menuItemFactory.getString(R.string.delete), menuItemFactory.resources.getColor(R.color.normalOrange))
      )
      showMenu(menuItems, onClick = { menuItem ->
        selectionUseCase.select(item, position)
        when(menuItem.id){
          R.id.bucketRestoreButton ->  restoreItems(listOf(item), false)
          R.id.deleteFromCloud -> deleteCheckedItems(listOf(item))
        }
      })
    }
  }

  override fun contentProgressState(state: PageLoadState,
                                    isEmpty: Boolean): ContentProgressState {
    if (state is PageLoadError) {
      if (isEmpty) {
        sendErrorEvent()
      }
      else {
        onLoadDataError(state.throwable, R.string.error_load_data, arrayOf(), showDialog = false)

      }
    }

    return EmptyState
  }

  // Returns null when the tariff allows the restore, otherwise the reason to show
  private fun getErrorMessageForRestore(items: List<TrashListItem>, name: String, total: Long, used: Long): String? {
    val checkedItems: Collection<TrashListItem> = items.takeIf { it.isNotEmpty() } ?: selectionUseCase.selectedItems.values
    val totalSize = resourcesProvider.formatSize(total)
    val videoRestricted = tariffRestrictions.isRestricted("video") &&
        checkedItems.any { it.mediaType == "video" }
    val filesRestricted = tariffRestrictions.isRestricted("files") &&
        checkedItems.any { it.mediaType != "video" && it.mediaType != "image" && it.mediaType != "addressBook" }
    val spaceRestricted = if (!tariffRestrictions.isRestricted("space")) {
      var checkedSize = 0L
      for (checkedItem in checkedItems) {
        checkedSize += checkedItem.size
      }
      total - (used + checkedSize) <= 0L
    } else {
      true
    }
    return if (filesRestricted || videoRestricted || spaceRestricted) {
      when {
        filesRestricted && !videoRestricted && !spaceRestricted ->
          getString(R.string.restore_from_bucket_files_error, name)
        videoRestricted && !filesRestricted && !spaceRestricted ->
          getString(R.string.restore_from_bucket_video_error, name)
        filesRestricted && videoRestricted && spaceRestricted ->
          getString(R.string.restore_from_bucket_limit_error, name, totalSize)
        !filesRestricted && !videoRestricted && spaceRestricted ->
          getString(R.string.restore_from_bucket_space_error, name, totalSize)
        else -> getString(R.string.restore_from_bucket_limit_error, name, totalSize)
      }
    } else {
      null
    }
  }

  fun deleteCheckedItems(items: List<TrashListItem> = emptyList()) {
    val selectionCount = selectionUseCase.selectedItemsCount.takeIf { it != 0 } ?: items.size

    val message = resourcesProvider.getString(R.plurals.msg_deletion_bucket, selectionCount, selectionCount)
    confirmMediaDeletion(message) { agreed ->
      when (agreed) {
        true -> delete(items, false)
        false -> Unit
      }
    }
  }

  private fun onRestore(items: List<TrashListItem>, allItems: Boolean) {
    sendEvent("show_progress")
    safeSubscribe(
      Completable.defer {
        when (allItems) {
          true -> restoreFromTrashUseCase.all()
          false -> restoreFromTrashUseCase(if (items.isEmpty()) selectionUseCase.selectedItems.keys.toList()
                                           else items.map { it.itemId })
        }
      }
        .withAttrProgress()
        .subscribe({
          analytics.tracker.track(AnalyticsEvent(getSource(), "optimizaciya", "confirmed", "vosstanovit", popup = "popup"))

          mediaPageLoader.invalidate()
          selectionUseCase.selectedItems.clear()
          if (!allItems) {
            refreshItems()
          }
          publishAppEvent(if (allItems) NamedEvent("restore all")
                          else NamedEvent("restore"))
          sendEvent("show_content")
          showMessageRes(R.string.bucket_restore_success)
          cancelEditMode()
        },
          if (allItems) {
            obtainError(R.string.error_restore_all_from_bucket, arrayOf(), closeScreen = false,
              retryAction = BucketInstanceAction(0, this, items, allItems))
          } else {
            obtainError(R.string.error_restore_from_bucket,
              arrayOf(getFormattedString(R.plurals.n_objects, selectionUseCase.selectedItemsCount, selectionUseCase.selectedItemsCount)),
              closeScreen = false,
              retryAction = BucketInstanceAction(1, this, items, allItems))
          }))
  }

  override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
    screenTracker.trackScreen("/optimization/basket", getOrigin())
  }

  private fun delete(items: List<TrashListItem> = emptyList(), allItems: Boolean) {
    sendEvent("show_progress")
    safeSubscribe(Completable.defer {
      when (allItems) {
        true -> trashItemsUseCase.deleteAll()
        false -> trashItemsUseCase(
            if (items.isEmpty())
            selectionUseCase.selectedItems.values.toList()
            else items )
      }
    }.withAttrProgress().subscribe({
        sendEvent("show_content")
        analytics.tracker.track(AnalyticsEvent(getSource(), "optimizaciya", "confirmed", "udalit"))
        selectionUseCase.selectedItems.clear()
        if (!allItems) {
          refreshItems()
        }
        publishAppEvent(if (allItems) NamedEvent("delete all") else NamedEvent("delete"))
        showMessageRes(R.string.bucket_delete_success)
        cancelEditMode()
      },
      if (allItems) {
        obtainError(R.string.error_delete_all_from_bucket, arrayOf(), closeScreen = false,
          retryAction = BucketStaticAction(0, this, items, allItems))
      } else {
        obtainError(R.string.error_delete_from_bucket,
          arrayOf(getFormattedString(R.plurals.n_objects, selectionUseCase.selectedItemsCount, selectionUseCase.selectedItemsCount)),
          closeScreen = false,
          retryAction = BucketStaticAction(1, this, items, allItems))
      })
    )
  }

  private fun confirmMediaDeletion(message: String, confirmationListener: (Boolean) -> Unit) {
    showAlert(AlertParams(message = message,
        positiveButton = R.string.delete,
        negativeButton = R.string.common_cancel,
        onResult = confirmationListener))
  }
}
