/*
 * Storage contract for share records, with blocking lookups and a Maybe-based observe.
 */
package app.settings.data

import io.reactivex.Maybe

interface ShareDao {

    fun findAll(): List<AccessSettingsEntity>


    /**
     * Returns null when no record matches.
     */
    fun findById(id: String): AccessSettingsEntity?


    fun observeById(id: String): Maybe<AccessSettingsEntity>

    fun deleteById(id: String)

    fun save(fileHoldEntity: AccessSettingsEntity)

}
