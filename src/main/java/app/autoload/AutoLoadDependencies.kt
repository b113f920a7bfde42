package app.autoload

import app.permission.PermissionObserver

/**
 * Хранит репозиторий автозагрузки и запросчик разрешений
 */
class AutoLoadDependencies(val autoLoadRepository: AutoLoadRepository,
                           val permissionRequester: PermissionObserver)
