/*
 * Thin wrapper that forwards deletes and saves of share records to its DAO.
 */
package app.settings.data

class ShareRepository(val shareDao: ShareDao) {

    fun delete(id: String) {
        shareDao.deleteById(id)
    }

    fun save(accessSettingsEntity: AccessSettingsEntity){
        shareDao.save(accessSettingsEntity)
    }

}
