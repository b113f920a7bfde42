/*
 * Share access record with an id, a link, a sharing type and an optional expiry time.
 */
package app.settings.data

import org.joda.time.DateTime

class AccessSettingsEntity(val id: String, val link: String, val expiriedAt: DateTime?, val sharingType: String)
