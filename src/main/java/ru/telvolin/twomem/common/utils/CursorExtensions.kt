package ru.telvolin.twomem.common.utils

import android.database.Cursor

/**
 * Обход строк курсора: на каждом шаге отдаёт тот же курсор, переставленный на следующую строку.
 */
fun Cursor.asIterable(): Iterable<Cursor> = Iterable {
    // Each new iterator restarts at the first row.
    moveToPosition(-1)
    // Every element is the same cursor, so read a row before taking the next one.
    generateSequence { if (moveToNext()) this else null }.iterator()
}
