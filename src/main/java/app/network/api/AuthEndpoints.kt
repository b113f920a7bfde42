package app.network.api

import api.BaseEndPoints

class AuthEndpoints(private val baseEndPoints: BaseEndPoints, private val authApi: AuthApi)
