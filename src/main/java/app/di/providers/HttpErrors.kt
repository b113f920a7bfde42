package app.di.providers

/** Ответ сервера 409: такой объект уже есть */
fun Throwable.isConflict(): Boolean = HttpErrorUtils.isConflict(this)
