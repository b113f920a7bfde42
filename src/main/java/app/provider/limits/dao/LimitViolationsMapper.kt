/*
 * Declares a class with an empty constructor and no members.
 */
package app.provider.limits.dao

class LimitViolationsMapper(

)
