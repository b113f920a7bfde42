/*
 * Unwraps folder info from an Optional in an Rx chain. The cast throws on an empty value, so empty
 * values must be filtered out first.
 */
package app.di.factories

import app.di.providers.Optional
import app.files.data.FolderInfo
import io.reactivex.functions.Function

class FolderInfoMapper : Function<Optional<FolderInfo>, FolderInfo> {
    override fun apply(folderInfo: Optional<FolderInfo>): FolderInfo {
        return folderInfo.value as FolderInfo
    }

    companion object {
        val instance = FolderInfoMapper()
    }
}
