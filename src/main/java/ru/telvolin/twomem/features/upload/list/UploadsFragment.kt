package ru.telvolin.twomem.features.upload.list

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import app.upload.list.UploadPreviewDelegate
import app.upload.list.UploadSectionDelegate
import app.upload.list.UploadsViewModel
import kotlinx.android.synthetic.main.fragment_uploads.*
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment

/**
 * Очередь загрузки: идущие и завершённые загрузки по разделам, отмена и повтор.
 */
class UploadsFragment : ScreenFragment<UploadsViewModel>(UploadsViewModel::class.java, R.layout.fragment_uploads) {

    /**
     * The adapter is built on first use rather than at construction, because it reads
     * viewModel.asyncConfig.
     */
    private val adapter by lazy {
        DelegationAdapterBuilder<BaseListItem>().apply {
            add(UploadSectionDelegate())
            // The first callback cancels a single upload; the second restarts it.
            add(UploadPreviewDelegate({ viewModel.onCancelClick(it) }, { viewModel.onRestartClick(it) }))
            asyncConfig = viewModel.asyncConfig
        }.build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemsContainer.adapter = adapter
    }

    override fun updateNavigationComponents() {
        navigationInfoBuilder.reset()
            .withHomeIndicator()
            .apply {
                navigationInfo.title = getString(R.string.uploads_title)
                // This menu's cancel item is handled in onOptionsItemSelected and cancels all
                // uploads.
                navigationInfo.menuRes = R.menu.cancel
            }
            .pushNavigationInfo()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // Each emission replaces the whole item list.
        viewModel.items().safeSubscribe { adapter.items = it }.add()
        viewModel.uploadedSize().safeSubscribe { uploadedSize.text = it }.add()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.cancel -> {
            viewModel.onCancelAllClick()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
