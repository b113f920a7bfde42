// Stand-in for the 2mem backend: the user's migration from the old app (the user's migrationInfo); test hooks.
@file:JvmName("MigrationTestHooks")

package ru.telvolin.twomem.server

/** Для тестов: данные вошедших пользователей перенесены из старого приложения в [at] (мс), как отмечает сервер */
fun TwoMemServer.setMigratedAt(at: Long) = synchronized(this) { users().forEach { it.migratedAt = at } }
