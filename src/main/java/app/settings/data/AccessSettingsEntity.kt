package app.settings.data

import z0.b.a.b

class AccessSettingsEntity(val id: String, val link: String, val owner: b?, val sharingType: String)
