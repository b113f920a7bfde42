/*
 * Room access to the cached trash_item table: bulk upsert, plus lookup and delete by lists of
 * entity ids.
 */
package app.data.trash

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface TrashDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItems(trashItems: List<TrashEntity>)

    /**
     * Ids with no cached row are simply missing from the result.
     */
    @Query("SELECT * FROM trash_item WHERE entity_id IN (:itemIds)")
    fun getItems(itemIds: List<String>): Single<List<TrashEntity>>

    @Query("DELETE FROM trash_item WHERE entity_id IN (:itemIds)")
    fun deleteItems(itemIds: List<String>)
}
