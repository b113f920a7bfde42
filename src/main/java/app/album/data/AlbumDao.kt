/*
 * Room data-access interface over the albums, albumItems and media tables: album rows live in
 * albums, membership rows in albumItems, and content queries join through albumItems to media.
 * Observable and Single results come through Room's RxJava support, while plain return types run
 * synchronously on the caller's thread. Several content queries accept either an album id or a
 * share link in the same parameter. Paging is done in SQL with LIMIT and OFFSET.
 */
package app.album.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.gallery.model.MediaItem2
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface AlbumDao {

    /**
     * Returns the most recently modified albums first; offset 20 with limit 10 returns the 21st
     * through 30th albums.
     */
    @Query("SELECT * FROM albums ORDER BY modified DESC LIMIT :limit OFFSET :offset")
    fun getAlbums(offset: Int, limit: Int): Observable<List<Album>>

    @Query("SELECT * FROM albums")
    fun getAlbumsSnapshot(): Observable<List<Album>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM albums WHERE id = :albumId LIMIT 1")
    fun getAlbum(albumId: String): Album?

    @Query("SELECT * FROM albums WHERE id IN (:ids)")
    fun getAlbumsByIds(ids: List<String>): List<Album>

    /**
     * Returns the subset of the given ids that already have rows.
     */
    @Query("SELECT id FROM albums WHERE id IN (:ids)")
    fun getExistingIds(ids: List<String>): Single<List<String>>

    /**
     * The condition "a.link IS :albumId" lets the parameter be an album id or a share link; IS
     * works like = but treats two NULLs as equal. Only items listed in ids are returned, newest
     * taken first.
     */
    @Query("SELECT m.* FROM albumItems AS ai INNER JOIN media AS m ON m.id = ai.itemId INNER JOIN albums AS a ON a.id = ai.albumId WHERE (ai.albumId = :albumId OR a.link IS :albumId) AND ai.itemId IN (:ids) ORDER BY m.taken DESC")
    fun getContentByIds(albumId: String, ids: List<String>): List<MediaItem2>

    /**
     * Returns only user albums or shared albums. Collection and Favorite albums without a link are
     * left out.
     */
    @Query("SELECT * FROM albums WHERE type = 'User' OR link IS NOT NULL ORDER BY modified DESC")
    fun getAllAlbums(): Observable<List<Album>>

    /**
     * Returns the albums that contain the item, using the same user-or-shared filter as
     * getAllAlbums.
     */
    @Query("SELECT a.* FROM albumItems as ai INNER JOIN albums as a ON a.id = ai.albumId WHERE ai.itemId = :itemId AND (type = 'User' OR link IS NOT NULL)")
    fun getAlbumsFor(itemId: String): Observable<List<Album>>

    /**
     * Returns the newest-taken member whose id is not in ids, or null when none is left.
     */
    @Query("SELECT m.* FROM albumItems as ai INNER JOIN media as m ON m.id = ai.itemId INNER JOIN albums as a on a.id = ai.albumId WHERE (ai.albumId = :albumId OR a.link IS :albumId) AND ai.itemId NOT IN (:ids) ORDER BY m.taken DESC LIMIT 1")
    fun getContentItem(albumId: String, ids: List<String>): MediaItem2?

    @Query("SELECT m.* FROM albumItems AS ai INNER JOIN media AS m ON m.id = ai.itemId INNER JOIN albums AS a ON a.id = ai.albumId WHERE (ai.albumId = :albumId OR a.link IS :albumId) ORDER BY m.taken DESC LIMIT :limit OFFSET :offset")
    fun getContent(albumId: String, offset: Int, limit: Int): List<MediaItem2>

    /**
     * Returns every Image item of the album, newest first, with no paging.
     */
    @Query("SELECT m.* FROM albumItems AS ai INNER JOIN media AS m ON m.id = ai.itemId INNER JOIN albums AS a ON a.id = ai.albumId WHERE (ai.albumId = :albumId OR a.link IS :albumId) AND m.type = 'Image' ORDER BY m.taken DESC")
    fun getContentList(albumId: String): List<MediaItem2>

    /**
     * Album membership is tested in the join condition, and only media whose type is in types are
     * kept. Each row carries only the ids and the media type.
     */
    @Query("SELECT ai.itemId as mediaId, ai.albumId as albumId, m.type as mediaType FROM albumItems as ai INNER JOIN media as m ON ai.albumId = :albumId AND ai.itemId = m.id INNER JOIN albums as a ON a.id = ai.albumId WHERE m.type IN (:types) LIMIT :limit OFFSET :offset")
    fun getItemsPage(albumId: String, offset: Int, limit: Int, types: List<String>): Observable<List<OrderedAlbumMedia>>

    /**
     * Uses the same projection as getItemsPage, without a type filter and newest first.
     */
    @Query("SELECT ai.itemId as mediaId, ai.albumId as albumId, m.type as mediaType FROM albumItems as ai INNER JOIN media as m ON ai.albumId = :albumId AND ai.itemId = m.id ORDER BY m.taken DESC LIMIT :limit OFFSET :offset")
    fun getItemsPageOf(albumId: String, offset: Int, limit: Int): Observable<List<OrderedAlbumMedia>>

    /**
     * Matches on albumId only, unlike the queries above that also accept a link.
     */
    @Query("SELECT m.* FROM albumItems as ai INNER JOIN media as m ON m.id = ai.itemId WHERE ai.albumId = :albumId LIMIT :limit OFFSET :offset")
    fun getMediaPageFrom(albumId: String, offset: Int, limit: Int): Observable<List<MediaItem2>>

    /**
     * Returns only Image media of the album.
     */
    @Query("SELECT m.* FROM media as m INNER JOIN albumItems as ai ON m.id = ai.itemId WHERE ai.albumId = :albumId AND m.type = 'Image' LIMIT :limit OFFSET :offset")
    fun getMediaPageOf(albumId: String, offset: Int, limit: Int): Observable<List<MediaItem2>>

    /**
     * Pages through all media regardless of album, newest taken first.
     */
    @Query("SELECT m.* FROM media as m ORDER BY m.taken DESC LIMIT :limit OFFSET :offset")
    fun getMediaPage(offset: Int, limit: Int): Observable<List<MediaItem2>>

    /**
     * Removes only membership rows; the album row itself stays in albums.
     */
    @Query("DELETE FROM albumItems WHERE albumId = :albumId")
    fun deleteAlbum(albumId: String)

    @Query("DELETE FROM albums WHERE type IN (:types)")
    fun deleteByIds(types: List<String>)

    /**
     * Removes only the listed items from this album; the same items stay in any other album.
     */
    @Query("DELETE FROM albumItems WHERE itemId IN (:ids) AND albumId = :albumId")
    fun deleteContent(albumId: String, ids: List<String>)

    /**
     * REPLACE deletes any row with the same id and inserts this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(album: Album)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(albums: Collection<Album>)

    /**
     * Because the key is albumId plus itemId, re-adding an item replaces its added time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveContents(contents: Collection<AlbumContent>)

    /**
     * Room's Single signals an error instead of emitting when no row matches.
     */
    @Query("SELECT * FROM albums WHERE id = :albumId")
    fun observeAlbum(albumId: String): Single<Album>

    /**
     * Counts only Image members of the album.
     */
    @Query("SELECT COUNT(*) FROM albumItems as ai INNER JOIN media m ON ai.itemId = m.id AND ai.albumId = :albumId AND m.type = 'Image'")
    fun countOf(albumId: String): Int

    @Query("SELECT count(*) FROM Albums")
    fun getTotalModified(): Int

    /**
     * Counts favourite media across the whole media table, not per album.
     */
    @Query("SELECT count(*) FROM media WHERE favourite = 1")
    fun countAll(): Observable<Int>

    /**
     * Counts members whose media type is in types.
     */
    @Query("SELECT COUNT(ai.itemId) FROM albumItems as ai INNER JOIN media as m ON ai.itemId = m.id WHERE ai.albumId = :albumId AND m.type IN (:types)")
    fun countItemsIn(albumId: String, types: List<String>): Int

    @Query("DELETE FROM albums WHERE id IN (:ids)")
    fun countByIds(ids: List<String>): Int

    /**
     * Tells how many of the given ids are members of this album.
     */
    @Query("SELECT COUNT(itemId) FROM albumItems as ai INNER JOIN media m ON ai.itemId = m.id WHERE ai.albumId = :albumId AND m.id IN (:ids)")
    fun countContent(albumId: String, ids: List<String>): Int
}
