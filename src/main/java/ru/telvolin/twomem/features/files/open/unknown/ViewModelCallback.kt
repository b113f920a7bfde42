package ru.telvolin.twomem.features.files.open.unknown

import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.navigation.NavigationInfoBuilder
import ru.telvolin.twomem.features.files.folder.FilePreview

/** Отмена в диалоге подготовки файла к отправке экрана [fragment]. */
class ViewModelCallback(private val fragment: UnknownFileFragment) : () -> Unit {
    /**
     * viewModel is read when the callback runs, not when it is created.
     */
    override fun invoke() = fragment.viewModel.onShareCancel()
}

val ScreenFragment<*>.navigationBuilder: NavigationInfoBuilder
    get() = navigationInfoBuilder

/** Заголовок экрана файла - его имя. */
val FilePreview.title: CharSequence
    get() = name
