package ru.telvolin.twomem.features.media.item.add

import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.StorageSpaceResponse

/**
 * Превышает ли выбор оставшийся по тарифу лимит фото, и сколько фото ещё можно загрузить.
 */
class StorageUsageMapper(private val viewModel: AddMediaViewModel) : Function<StorageSpaceResponse, Pair<Boolean, Int>> {

    override fun apply(storage: StorageSpaceResponse): Pair<Boolean, Int> {
        // Without a photo-count detail, the selection counts as within the limit, with 0 left.
        val detail = storage.getPhotoCountDetail() ?: return false to 0
        // Overuse is clamped to 0. For example, total 100 and used 120 gives 0, and total 100 and
        // used 40 gives 60.
        val left = (detail.total - detail.used).coerceAtLeast(0).toInt()
        return (viewModel.checkedImagesCount() > left) to left
    }
}
