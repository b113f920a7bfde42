/*
 * Turns an (uploaded, total) size pair into display text: each size is formatted by the view
 * model's resources provider, then both fill the item upload size string in that order.
 */
package app.upload.list

import io.reactivex.functions.Function
import ru.telvolin.twomem.R

class UploadSizeTextMapper(private val viewModel: UploadsViewModel)
    : Function<Pair<Long, Long>, String> {
    override fun apply(pair: Pair<Long, Long>): String {
        val uploadedSize = viewModel.resourcesProvider.formatSize(pair.first)
        val totalSize = viewModel.resourcesProvider.formatSize(pair.second)
        return viewModel.getFormattedString(
            R.string.item_upload_size, uploadedSize, totalSize)
    }
}
