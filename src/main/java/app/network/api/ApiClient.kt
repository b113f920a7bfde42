package app.network.api

import api.BaseEndPoints

/**
 * Only holds its dependencies and exposes no members.
 */
class ApiClient(private val baseEndPoints: BaseEndPoints, private val sharingApi: SharingApi)
