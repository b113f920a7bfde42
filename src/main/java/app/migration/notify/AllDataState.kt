package app.migration.notify

import ru.telvolin.twomem.R

/** Состояние экрана с полными данными. */
internal object AllDataState : ScreenState(R.id.allData)
