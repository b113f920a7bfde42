package main

import io.reactivex.functions.Function
import ru.telvolin.twomem.features.rating.AppRatingDialog

/**
 * Преобразования значений экранов.
 */
object Mappers {

    /** Оценка выбрана (больше значения по умолчанию): кнопку «Оценить» можно нажать */
    @JvmField
    val RATING_TO_ENABLED = Function<Float, Boolean> { rating -> rating > AppRatingDialog.DEFAULT_VALUE }
}
