/*
 * Holds an AlbumRepository reference and adds no behaviour of its own.
 */
package app.album.add

import app.album.data.AlbumRepository

class AlbumStore(val albumRepository: AlbumRepository)
