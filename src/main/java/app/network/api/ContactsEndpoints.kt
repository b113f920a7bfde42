package app.network.api

import api.BaseEndPoints

class ContactsEndpoints(private val baseEndPoints: BaseEndPoints, private val contactsApi: ContactsApi)
