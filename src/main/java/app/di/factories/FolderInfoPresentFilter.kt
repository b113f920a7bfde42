/*
 * Rx predicate that passes only Optionals holding folder info, so a later FolderInfoMapper cast
 * succeeds.
 */
package app.di.factories

import app.di.providers.Optional
import app.files.data.FolderInfo
import io.reactivex.functions.Predicate

class FolderInfoPresentFilter : Predicate<Optional<FolderInfo>> {
    override fun test(info: Optional<FolderInfo>): Boolean {
        return info.value != null
    }

    companion object {
        val instance = FolderInfoPresentFilter()
    }
}
