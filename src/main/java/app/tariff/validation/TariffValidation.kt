/*
 * Answers questions about a nullable list of validation failure reason strings. A null or empty
 * list counts as having no reasons for every check, and reason names are compared ignoring case.
 */
package app.tariff.validation

class TariffValidation(val validationFailReasons: List<String>?) {
    fun haveReasons() = validationFailReasons?.isNotEmpty() ?: false

    fun invalidReasons() = validationFailReasons

    // Любая причина, кроме hasAudio и hasFiles, делает проверку неуспешной
    private fun validate(): (String) -> Boolean = { reason: String -> !reason.equals("hasAudio", true) && !reason.equals("hasFiles", true) }

    fun isNoPaymentInstrument(): Boolean {
        val reasons = validationFailReasons
        return if (reasons?.isNotEmpty() == true) reasons.any { it.equals("NoPaymentInstrument", true) } else false
    }

    fun isNotEnoughSpace(): Boolean {
        val reasons = validationFailReasons
        return if (reasons?.isNotEmpty() == true) reasons.any { it.equals("notEnoughSpace", true) } else false
    }

    fun notValid(): Boolean {
        return validationFailReasons?.let {
            // For example, ["hasAudio"] is valid, while ["hasFiles", "x"] is not valid because "x"
            // is another reason.
            it.isNotEmpty() && it.any(validate())
        } ?: false
    }
}
