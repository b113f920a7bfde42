/*
 * Reports action availability from the GalleryFragment viewModel: kinds 0 and 1 both return
 * isYearGrouping(), any other kind throws.
 */
package ru.telvolin.twomem.features.media.item.gallery

class IsActionAvailableProvider(
    val kind: Int,
    val fragment: Any
) : () -> Boolean {

    override fun invoke(): Boolean = when (kind) {
        0 -> (fragment as GalleryFragment).viewModel.isYearGrouping()
        1 -> (fragment as GalleryFragment).viewModel.isYearGrouping()
        else -> throw NullPointerException()
    }
}
