/*
 * Sorts strings by the kind of their first character: Cyrillic first, then Latin, then other
 * symbols, then digits; an all-digit string comes after one that only starts with a digit.
 */
package app.contacts

class ValueComparator {
    companion object {
        /**
         * Both strings must be non-empty, since first() throws on an empty string.
         */
        fun compareValues(valueStr: String, otherValueStr: String): Int {
            val v1 = valueStr.first().toString()
            val v2 = otherValueStr.first().toString()
            val isDigit1 = v1.first().isDigit()
            val isNum1 = valueStr.all { it.isDigit() }
            val isDigit2 = v2.first().isDigit()
            val isNum2 = otherValueStr.all { it.isDigit() }

            // These ranges leave out ё and Ё, so those letters count as symbols.
            val ru = Regex("[а-яА-Я]")
            val en = Regex("[a-zA-Z]")

            val isRu1 = ru.matches(v1)
            val isEn1 = en.matches(v1)
            val isRu2 = ru.matches(v2)
            val isEn2 = en.matches(v2)

            val isSymbol1 = !isDigit1 && !isRu1 && !isEn1
            val isSymbol2 = !isDigit2 && !isRu2 && !isEn2

            val isSameType = isRu1 && isRu2 || isEn1 && isEn2 || isDigit1 && isDigit2 || isSymbol1 && isSymbol2

            return when {
                // Plain string order, so "10" sorts before "9".
                isNum1 && isNum2 -> valueStr.compareTo(otherValueStr)
                isNum1 && isDigit2 -> 1
                isNum2 && isDigit1 -> -1
                // Only the first characters are compared, case-sensitively, so "apple" against
                // "avocado" gives 0.
                isSameType -> v1.compareTo(v2)
                isRu1 && isEn2 || isRu1 && isSymbol2 || isRu1 && isDigit2 -> -1
                isRu2 && isEn1 || isRu2 && isSymbol1 || isRu2 && isDigit1 -> 1
                isEn1 && isSymbol2 || isEn1 && isDigit2 -> -1
                isEn2 && isSymbol1 || isEn2 && isDigit1 -> 1
                isSymbol1 && isDigit2 -> -1
                isSymbol2 && isDigit1 -> 1
                else -> -1
            }
        }
    }
}
