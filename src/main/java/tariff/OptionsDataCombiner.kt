package tariff

import io.reactivex.functions.BiFunction
import optionitems.OptionButtons

/** Экран опций: тарифы и возможности выбранного, затем опции пользователя, кнопки — внизу. */
object OptionsDataCombiner : BiFunction<List<Any>, List<Any>, List<Any>> {
    /**
     * The buttons are moved after the user options so they stay last, e.g. [A, Buttons] + [O]
     * gives [A, O, Buttons].
     */
    override fun apply(tariffData: List<Any>, options: List<Any>): List<Any> =
        tariffData.filter { it !is OptionButtons } + options + tariffData.filterIsInstance<OptionButtons>()
}
