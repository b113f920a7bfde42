/*
 * Contract for persisting the list of limit violations as a whole: save, read back, clear or
 * replace it.
 */
package app.provider.limits.dao

import app.features.switchoptions.SwitchOptionParams

interface LimitViolationsDao {
    fun saveLimitViolations(violations: List<SwitchOptionParams>)
    fun getLimitViolations(): List<SwitchOptionParams>
    fun clearLimitViolations()
    fun replaceLimitViolations(violations: List<SwitchOptionParams>)
}
