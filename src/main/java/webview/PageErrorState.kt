package webview

import app.content.progress.EmptyStateModel
import app.ui.base.BaseFragment2
import ru.telvolin.twomem.R

/** Страница не загрузилась: ошибка с кнопкой «Обновить», которая вызывает [reload]. */
fun BaseFragment2.pageErrorState(reload: () -> Unit) = EmptyStateModel(
    getFormattedString(R.string.title_error),
    getFormattedString(R.string.error_reload),
    R.drawable.ic_pic_error,
    primaryAction = EmptyStateModel.Action(getFormattedString(R.string.reload), reload)
)
