package ru.telvolin.twomem.features.sync

import io.reactivex.subjects.BehaviorSubject

/**
 * Признак сброса локальных данных синхронизации: пока он идёт, воркеры синхронизации ждут.
 */
class CheckSyncInfoUseCase {

    /**
     * This starts as false, and each new subscriber gets the current value immediately.
     */
    val invalidationInProgress: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
}
