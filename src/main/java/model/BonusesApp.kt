package model

/** Приложение партнёра с бонусом тарифа: название, что даёт бонус, пакет приложения, значок (путь на сайте), порядок. */
data class BonusesApp(
    val name: String,
    val description: String,
    val androidPackageId: String,
    val iconPath: String?,
    val order: Int
)
