package api

/**
 * Адреса бэкенда: хост задаёт наследник (окружение), пути запросов общие для всех окружений
 */
abstract class BaseEndPoints {

    abstract fun baseUrl(): String

    /**
     * The paths below are relative with no leading slash; the host comes from baseUrl() of the
     * environment.
     */
    val apiVersionPath = "api/1.0/"

    val webSSOLoginUrl = "${apiVersionPath}auth/account/websso/login"
    val redirectUrl = "${apiVersionPath}auth/account/websso/redirect"
    val accountPath = "${apiVersionPath}auth/account/"
    /**
     * Resolves to "api/1.0/auth/account/token/refresh".
     */
    val tokenRefreshPath = "${accountPath}token/refresh"

    val userPath = "${apiVersionPath}user"
    val mediaPath = "${apiVersionPath}preview/"
    val sharingByLinkPath = "${apiVersionPath}sharing/link/"
    val albumPath = "${apiVersionPath}albums/"
    val albumStartPath = albumPath
    /**
     * albumEndPath and uploadPath carry no version prefix, unlike the other paths.
     */
    val albumEndPath = "content"
    val foldersPath = "${apiVersionPath}folders/"
    val contactsPath = "${apiVersionPath}contacts"
    val uploadPath = "upload"
    val trashPath = "${apiVersionPath}trash"
    val tariffPath = "${apiVersionPath}tariff"

    // путь к данным привязанной карты (billing)
    val cardNumberParam = "${apiVersionPath}billing"

    // адрес страницы кошелька (привязка карты)
    val walletPath = "${apiVersionPath}billing/wallet"
}
