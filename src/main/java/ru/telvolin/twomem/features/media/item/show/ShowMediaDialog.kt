/*
 * Displays a media viewer dialog that gets its pager items from the view model. Lists emitted by
 * models() go into the adapter on the main thread. After each list diff is applied, the view model
 * is asked to move to its position. The view model also serves as the click listener, the async
 * diff config and the pager host. The toolbar buttons pass download, delete, offline toggling and
 * moving to an album on to the view model, and "more" opens the curtain view.
 */
package ru.telvolin.twomem.features.media.item.show

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.AsyncListDiffer
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import app.gallery.model.MediaItem
import app.di.providers.ViewUtils
import app.media.show.MediaPagerHost
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.curtain.widgets.ShowMediaCurtainView

/**
 * Диалог просмотра медиа
 */
class ShowMediaDialog : BaseShowMediaDialog<ShowMediaViewModel>(ShowMediaViewModel::class.java) {

    override fun getMediaHolder(): MediaPagerHost<MediaItem> =
        viewModel

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>): DelegationAdapterBuilder<BaseListItem> = builder.apply {
        clickListener = viewModel
        asyncConfig = viewModel.asyncConfig
        // AsyncListDiffer calls this after it commits a new list, so moveToPosition works on the
        // list now on screen and not on the one it replaced.
        listListener = AsyncListDiffer.ListListener<BaseListItem> { _, _ ->
            viewModel.moveToPosition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.models()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                adapter.setItems(it)
            }.add()
    }

    // Меню просмотра: скачать, в корзину, шторка «ещё» с офлайн-доступом и переносом в альбом
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.download).setOnClickListener { viewModel.downloadCurrent() }
        view.findViewById<View>(R.id.delete).setOnClickListener { viewModel.onDeleteClick() }
        view.findViewById<View>(R.id.more).setOnClickListener { view.findViewById<ShowMediaCurtainView>(R.id.containerCurtain).showCurtain() }
        view.findViewById<View>(R.id.offlineContainer).setOnClickListener { viewModel.toggleOffline() }
        view.findViewById<View>(R.id.moveContainer).setOnClickListener { viewModel.moveCurrent(R.string.to_album) }
        // The copy entry is always hidden in this dialog, so the curtain offers offline access and
        // moving but no copying.
        ViewUtils.setVisible(view.findViewById(R.id.copyContainer), false)
    }

    companion object
}
