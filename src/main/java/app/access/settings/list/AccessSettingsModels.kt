package app.access.settings.list

/** Id альбома, папки или медиа, доступом к которому управляет экран настроек доступа */
val AccessSettingsModel.accessId: String get() = id

/** Пункты доступа для людей (приглашений в этой версии нет). */
class AccessListItemFactory
