package app.upload

import t0.a.f0.p

internal class ActiveOperationFilter(private val operations: Uploader): p<UploadOperation> {

    // Lets an operation through when it has no running upload.
    override fun a(operation: UploadOperation): Boolean {
        // A missing entry also lets the operation through, same as g() returning true.
        return operations.enqueuedOperations[operation.key()]?.g() != false
    }

}
