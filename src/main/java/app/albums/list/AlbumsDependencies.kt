/*
 * Groups the album repository and the transaction runner that AlbumItemsMover uses together.
 */
package app.albums.list

import app.album.data.AlbumRepository
import app.cache.di.TransactionRunner

class AlbumsDependencies(
    val albumRepository: AlbumRepository,
    val transactionRunner: TransactionRunner
)
