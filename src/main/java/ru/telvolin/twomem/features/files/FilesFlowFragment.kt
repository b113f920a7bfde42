package ru.telvolin.twomem.features.files

import app.files.selection.FilesSyncViewModel
import ru.telvolin.twomem.common.presentation.flow.FlowFragment

/**
 * Поток вкладки «Файлы».
 */
class FilesFlowFragment : FlowFragment<FilesSyncViewModel>(FilesSyncViewModel::class.java)
