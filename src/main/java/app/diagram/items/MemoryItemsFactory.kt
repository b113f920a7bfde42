/*
 * Builds the occupied/free split of the device's own storage and ignores the response. It sums the
 * internal data partition and, when a removable external volume is mounted, that volume's
 * capacity.
 */
package app.diagram.items

import android.os.Environment
import android.os.StatFs
import app.diagram.DiagramListItem
import app.di.providers.StorageInfo
import ru.telvolin.api.entities.response.StorageSpaceResponse
import ru.telvolin.twomem.R

class MemoryItemsFactory(
        private val deviceSpaceProvider: StorageInfo
) : DiagramItemsFactoryBase() {

    override fun buildItems(response: StorageSpaceResponse): List<DiagramListItem> {
        val externalAvailable = deviceSpaceProvider.getExternalAvailableBytes() ?: 0L
        var externalTotal = 0L
        // External capacity stays zero unless a removable volume is mounted. It is computed as
        // block count times block size.
        if (deviceSpaceProvider.isExternalRemovableMounted()) {
            val external = StatFs(Environment.getExternalStorageDirectory().path)
            val externalBlockSize = external.blockSizeLong
            externalTotal = external.blockCountLong * externalBlockSize
        }

        val root = StatFs(Environment.getDataDirectory().path)
        val internalBlockSize = root.blockSizeLong

        val fsTotal = root.blockCountLong * internalBlockSize + externalTotal
        // Occupied is the combined capacity minus both available counts. For example, 64 GB
        // internal with no external volume and 20 GB available gives 44 GB.
        val total = fsTotal - deviceSpaceProvider.getInternalAvailableBytes() - externalAvailable

        // Free queries the provider again for both available counts and treats a null external
        // count as zero.
        val free = (deviceSpaceProvider.getInternalAvailableBytes() + (deviceSpaceProvider.getExternalAvailableBytes() ?: 0L))
        return listOf(
                DiagramListItem(R.string.memory_occupied, total, colorResId = R.color.brightRed),
                DiagramListItem(R.string.memory_free_space, free, colorAttrResId = R.attr.colorDiagramFree))
    }
}
