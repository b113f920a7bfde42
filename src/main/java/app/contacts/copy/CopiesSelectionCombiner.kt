package app.contacts.copy

import io.reactivex.functions.BiFunction

/** Есть ли копии и выбрана ли одна из них. */
object CopiesSelectionCombiner : BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> {
    /**
     * Passes both flags on unchanged, in the order (copiesExist, copySelected).
     */
    override fun apply(copiesExist: Boolean, copySelected: Boolean): Pair<Boolean, Boolean> = Pair(copiesExist, copySelected)
}
