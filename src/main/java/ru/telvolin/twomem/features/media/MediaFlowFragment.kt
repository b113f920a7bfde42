package ru.telvolin.twomem.features.media

import app.content.progress.SyncFragmentController
import ru.telvolin.twomem.common.presentation.flow.FlowFragment

/**
 * Поток вкладки «Медиа»: синхронизирует медиа и первым экраном открывает галерею.
 */
class MediaFlowFragment : FlowFragment<SyncFragmentController>(SyncFragmentController::class.java)
