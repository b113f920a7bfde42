/*
 * Each call returns a new AdditionalVisibilityInfo with both flags left at their default of true.
 */
package app.gallery.model

object AdditionalVisibilityInfoFactory : () -> AdditionalVisibilityInfo {
    override fun invoke(): AdditionalVisibilityInfo =
        AdditionalVisibilityInfo()

}
