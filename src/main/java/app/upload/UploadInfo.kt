package app.upload

/**
 * Сводка по очереди загрузки (UploadDao.getSummary): количества и размеры операций по статусам.
 */
data class UploadInfo(
    val totalCount: Int,
    val uploadedCount: Int,
    val uploadedSize: Long,
    val totalSize: Long,
    val failedCount: Int,
    val canceledCount: Int,
    val pausedCount: Int,
    val autoCount: Int,
    val remoteCount: Int
) : java.io.Serializable {

    /** Операции в статусах enqueue и process. */
    private val processingCount: Int
        get() = totalCount - uploadedCount - failedCount - canceledCount - pausedCount

    /**
     * True for any operation in the queue, whatever its status.
     */
    val isActive: Boolean
        get() = totalCount > 0

    val isUploading: Boolean
        get() = processingCount > 0

    /** Отменить можно без подтверждения: ничего не загружается. */
    val isCanCancel: Boolean
        get() = !isUploading

    val isPaused: Boolean
        get() = pausedCount > 0

    /**
     * Failed and cancelled operations count as finished. Example: total 5, uploaded 3, failed 2
     * gives processing 0, so finished and hasError.
     */
    val isFinished: Boolean
        get() = processingCount <= 0 && pausedCount == 0

    val isCancelled: Boolean
        get() = isActive && isFinished && canceledCount > 0

    /**
     * True only when every operation in the queue was uploaded.
     */
    val isCompleted: Boolean
        get() = isActive && isFinished && uploadedCount == totalCount

    /**
     * True only when every operation in the queue is automatic.
     */
    val isAuto: Boolean
        get() = isActive && autoCount == totalCount

    val isAutoRunning: Boolean
        get() = isAuto && !isFinished

    /**
     * Same as active and finished.
     */
    val isProgressShowed: Boolean
        get() = isActive && isFinished

    val sourceSize: Long
        get() = uploadedSize

    val size: Long
        get() = uploadedSize

    fun hasError(): Boolean = isFinished && failedCount > 0
}
