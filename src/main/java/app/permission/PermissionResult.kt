package app.permission

enum class PermissionResult {
    /**
     * User has granted a dangerous permission
     */
    GRANTED,
    /**
     * User denied a dangerous permission
     */
    DECLINED,
    /**
     * User denied a dangerous permission, but has checked "Don't show again"
     */
    NEVER_ASK_AGAIN;

    companion object {
        /**
         * Order matters: a grant wins over the rationale flag. Denied with no rationale means
         * "Don't show again".
         */
        fun fromFlags(handled: Boolean, isRationaleShown: Boolean = true) =
            when {
                handled -> GRANTED
                isRationaleShown -> DECLINED
                else -> NEVER_ASK_AGAIN
            }
    }
}
