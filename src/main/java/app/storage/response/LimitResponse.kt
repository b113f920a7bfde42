/*
 * Limit data can arrive either nested in limitViolationsInfo or at top level; the date and
 * violations getters resolve it, preferring the nested values.
 */
package app.storage.response

import org.joda.time.DateTime

class LimitResponse(
    val limitViolationsInfo: LimitViolationsInfo?,
    val limitViolations: List<LimitViolation>?,
    val finalDate: DateTime?
) {
    /**
     * This is recomputed on each read, and when no final date is set it returns the current time,
     * so two reads can differ.
     */
    val date: DateTime get() {
        return limitViolationsInfo?.finalDate ?: finalDate ?: DateTime.now()
    }

    /**
     * If the nested list is null, the top-level list is used, and the result is never null.
     */
    val violations: List<LimitViolation> get() {
        return limitViolationsInfo?.limitViolations ?: limitViolations ?: emptyList()
    }

    class LimitViolationsInfo(
        val limitViolations: List<LimitViolation>?,
        val finalDate: DateTime
    )

    class LimitViolation(
        val limitViolationType: String,
        val violationValue: Long
    )
}
