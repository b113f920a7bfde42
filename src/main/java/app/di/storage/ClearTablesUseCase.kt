/*
 * Wraps the app database so callers can reach it to clear tables.
 */
package app.di.storage

import ru.telvolin.twomem.common.data.persist.db.AppDatabase

class ClearTablesUseCase(
    val database: AppDatabase
)
