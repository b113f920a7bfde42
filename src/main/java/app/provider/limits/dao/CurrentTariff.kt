/*
 * Holds the locally stored tariff: identity, name, size, payment type and a photo-limit flag.
 */
package app.provider.limits.dao

class CurrentTariff(
    val id: String,
    val name: String,
    val size: Long,
    val paymentType: String,
    val hasPhotoLimit: Boolean
)
