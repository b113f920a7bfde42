package app.service.wrapper

class UploadRepository(private val uploadDao: UploadDao) {


    fun updateStatuses(newStatus: String, vararg oldStatuses: String) {
        uploadDao.updateStatuses(newStatus, *oldStatuses)
    }
}
