package app.migration.notify

import ru.telvolin.twomem.R

/** Состояние экрана с частичными данными. */
internal object PartDataState : ScreenState(R.id.partData)
