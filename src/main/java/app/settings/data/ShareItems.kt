package app.settings.data

import app.di.providers.Optional
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** Сохранённая ссылка на альбом, папку или медиа [id]; пусто, если доступа по ссылке нет */
fun ShareRepository.getItem(id: String): Single<Optional<AccessSettingsEntity>> =
    Single.fromCallable { Optional(shareDao.findById(id)) }.subscribeOn(Schedulers.io())
