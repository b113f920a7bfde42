package profile

/** Профиль пользователя на сервере (user/profile): имя и аватар (адрес картинки; при сохранении — её data-URL). */
data class ProfileData(val name: String?, val avatar: String?)
