package app.migration.domain

import app.di.storage.MigrationWorkDependencies

/** Зависимости для обновления состояния миграции (фоновые задачи и флаги в настройках) под именем, которым их зовёт NotifyMigrationClickListener */
typealias UpdateMigrationUseCase = MigrationWorkDependencies
