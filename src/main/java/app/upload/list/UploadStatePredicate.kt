/*
 * Compares two UploadInfo states. Because == binds tighter than &&, it returns true only when both
 * are ready, o1 is active, o2 is cancelable, and o1.isCancelable equals o2.isActive.
 */
package app.upload.list

import app.upload.UploadInfo
import io.reactivex.functions.BiPredicate

object UploadStatePredicate : BiPredicate<UploadInfo, UploadInfo> {

    override fun test(o1: UploadInfo, o2: UploadInfo): Boolean {
        return o1.isActive
                && o1.isReady
                && o1.isCancelable == o2.isActive
                && o2.isReady
                && o2.isCancelable
    }
}
