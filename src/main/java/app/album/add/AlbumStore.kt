package app.album.add

import app.album.data.AlbumRepository

internal class AlbumStore(val albumRepository: AlbumRepository)
