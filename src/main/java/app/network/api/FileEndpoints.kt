package app.network.api

import api.BaseEndPoints

class FileEndpoints(
    private val baseEndPoints: BaseEndPoints,
    private val fileApi: FolderApi
)
