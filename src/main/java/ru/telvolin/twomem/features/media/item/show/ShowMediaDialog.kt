package ru.telvolin.twomem.features.media.item.show

import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import app.gallery.model.MediaItem

/**
 * Диалог просмотра медиа
 */
class ShowMediaDialog : BaseShowMediaDialog<ShowMediaViewModel>(ShowMediaViewModel::class.java) {

    override val mediaHolder: IShowMediaHolder<MediaItem>
        get() = viewModel

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>): DelegationAdapterBuilder<BaseListItem> = builder.apply {
        itemClickListener = viewModel
        setAsyncConfig(viewModel.getAsyncConfig())
        diffCallback = o0.r.f.e.a<BaseListItem> { _, _ ->
            viewModel.moveToPosition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.models()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                adapter.setItems(it)
            }.addTo()
    }

    companion object
}
