package app.provider.limits.dao

import app.storage.response.LimitViolation

interface LimitViolationsDao {
    fun saveLimitViolations(violations: List<LimitViolation>)
    fun getLimitViolations(): List<LimitViolation>
    fun clearLimitViolations()
    fun replaceLimitViolations(violations: List<LimitViolation>)
}
