package app.duplicate.state

import androidx.work.WorkManager
import api.NetworkStatusProvider
import app.cache.di.ITransactionRunner
import app.cache.factory.BadgeInfoHandler
import app.data.store.LocalMediaDao
import app.data.store.MediaRepository
import app.di.providers.ResourcesProvider
import app.permission.IPermissionChecker
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import x.a.a.a.x0.m.j1.b

/**
 * Класс, отвечающий за работу с источником данных, следя за всеми зависимостями.
 */
class DuplicateInteractor(
    private val permissionChecker: IPermissionChecker,
    private val localMediaDao: LocalMediaDao,
    private val networkProvider: NetworkStatusProvider,
    val badgeInfoHandler: BadgeInfoHandler,
    private val localMediaTracker: LocalMediaTracker,
    private val mediaRepository: MediaRepository,
    val workManager: WorkManager,
    private val transactionRunner: ITransactionRunner,
    private val resources: ResourcesProvider
) {

    /**
     * Контейнер для подписок на события, меняющие состояние списка.
     * Сюда входят: проверка прав, получение ответа сети, выполнение фоновой задачи
     * и подписка на перечень ids медиа в облаке.
     */
    private val disposables = CompositeDisposable()

    /**
     * Хранилище DuplicateState для всех возможных состояний экрана.
     * Объект BehaviorSubject хранится в памяти постоянно, а не пересоздается,
     * и отдаёт последнее состояние сразу после начала подписки.
     */
    private val stateSubject = BehaviorSubject.createDefault<DuplicateState>(SearchInProgress)

    /**
     * Идентификаторы фотографий и видеозаписей, лежащих в облачном хранилище,
     * полученные через БД.
     */
    private val inCloudIds = BehaviorSubject.create<Set<String>>()

    /**
     * Запуск отслеживания дубликатов на телефоне. Без разрешения на запись
     * во внешнее хранилище отдаётся состояние PermissionNotGranted.
     * При ошибке отслеживание запускается заново.
     */
    fun startDuplicateTracking() {
        disposables.clear()

        val permissionTracker = permissionChecker
            .trackPermission("android.permission.WRITE_EXTERNAL_STORAGE")
            .retryWhen(RetryDelay)
            .flatMap {
                if (it) {
                    stateSubject.onNext(SearchInProgress)
                    return@flatMap b.b(
                        Observable.combineLatest(
                            mediaRepository.getDataSource().observeIds(),
                            localMediaTracker.observeChanges()
                                .debounce(300L, TimeUnit.MILLISECONDS)
                                .flatMap(WorkEnqueuer(this)),
                            networkProvider.getNetworkAvailableProcessor().toObservable(),
                            StateCombiner(this)
                        )
                    ).distinctUntilChanged()
                } else {
                    Observable.just(PermissionNotGranted)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { state: DuplicateState -> stateSubject.onNext(state) },
                { startDuplicateTracking() }
            )
        disposables.add(permissionTracker)

        val databaseFullPath = resources.getLocalMediaPath()
        val observable = b.b(
            localMediaDao
                .trackInCloudIds(databaseFullPath, databaseFullPath.length)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
        ) { items ->
            inCloudIds.onNext(items.toSet())
        }
        disposables.add(observable)
    }

    /**
     * При ошибке отслеживания разрешения повторяем подписку каждые 30 сек
     */
    private object RetryDelay : Function<Observable<Throwable>, ObservableSource<*>> {
        override fun apply(errorStream: Observable<Throwable>): ObservableSource<*> {
            return Observable.interval(30L, 30L, TimeUnit.SECONDS, Schedulers.computation())
        }
    }
}
