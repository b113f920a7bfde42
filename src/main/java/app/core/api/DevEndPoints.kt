package app.core.api

import api.BaseEndPoints

/**
 * Окружение разработчика ("dev"): бэкенд на этой машине; адрес задаёт свойство twomem.devBackendUrl
 */
class DevEndPoints : BaseEndPoints() {

    /**
     * Without the system property, the backend is expected on loopback port 8080.
     */
    override fun baseUrl(): String = System.getProperty("twomem.devBackendUrl", "http://127.0.0.1:8080/")
}
