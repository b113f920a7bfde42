package app.duplicate.state

import android.os.Handler
import android.os.Looper
import androidx.work.WorkManager
import api.NetworkStatusProvider
import app.cache.di.TransactionRunner
import app.cache.factory.BadgeInfoHandler
import app.data.store.LocalMediaDao
import app.data.store.MediaRepository
import app.di.providers.ResourcesProvider
import app.permission.PermissionChecker
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import ru.telvolin.twomem.common.extensions.applySchedulers
import timber.log.Timber

/**
 * Класс, отвечающий за работу с источником данных, следя за всеми зависимостями.
 */
class DuplicateInteractor(
    private val permissionChecker: PermissionChecker,
    private val localMediaDao: LocalMediaDao,
    private val networkProvider: NetworkStatusProvider,
    val badgeInfoHandler: BadgeInfoHandler,
    private val localMediaTracker: LocalMediaTracker,
    val mediaRepository: MediaRepository,
    val workManager: WorkManager,
    private val transactionRunner: TransactionRunner,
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
    val stateSubject = BehaviorSubject.createDefault<DuplicateState>(DuplicateProcessState)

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
        // Dropping the previous subscriptions first keeps a restart, including the one from the
        // error handler, from leaving two trackers writing to stateSubject.
        disposables.clear()

        // The permission check is retried through RetryDelay. Any error that still reaches
        // subscribe calls this method again, which starts by clearing the old subscriptions.
        val permissionTracker = Observable
            .fromCallable { permissionChecker.isGranted("android.permission.WRITE_EXTERNAL_STORAGE") }
            .retryWhen(RetryDelay)
            .flatMap {
                if (it) {
                    // The progress state is pushed right away because combineLatest stays silent
                    // until all three sources have emitted at least once.
                    stateSubject.onNext(DuplicateProcessState)
                    // A burst of local changes within 300 ms enqueues the work only once.
                    // distinctUntilChanged uses DuplicateState.equals, which compares only the
                    // layout and title resources.
                    return@flatMap Observable.combineLatest(
                            mediaRepository.getDataSource().observeIds(),
                            localMediaTracker.trackChanges()
                                .debounce(300L, TimeUnit.MILLISECONDS)
                                .flatMap(WorkEnqueuer(this)),
                            networkProvider.isNetworkAvailableProcessor.toObservable(),
                            StateCombiner(this)
                        ).applySchedulers().distinctUntilChanged()
                } else {
                    // Without the permission no source is subscribed, so neither work nor network
                    // state is tracked.
                    Observable.just(PermissionNotGranted)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { state: DuplicateState -> stateSubject.onNext(state) },
                { startDuplicateTracking() }
            )
        disposables.add(permissionTracker)

        // The DAO gets the path and its length, for example a 20-character path gives 20.
        val databaseFullPath = resources.getLocalMediaPath()
        val observable = localMediaDao
                .observeIdsWithDevice(databaseFullPath, databaseFullPath.length)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe({ items ->
            inCloudIds.onNext(items.toSet())
        }, Timber::e)
        disposables.add(observable)
    }

    /**
     * При ошибке отслеживания разрешения повторяем подписку каждые 30 сек
     */
    private object RetryDelay : Function<Observable<Throwable>, ObservableSource<*>> {
        /**
         * The Throwable values are never read, so every kind of failure is retried. Each new
         * attempt waits for the next 30-second tick, with no limit on attempts.
         */
        override fun apply(errorStream: Observable<Throwable>): ObservableSource<*> {
            return Observable.interval(30L, 30L, TimeUnit.SECONDS, Schedulers.computation())
        }
    }

    /** Найденные дубликаты, которые удаляются с телефона */
    val itemsStore = DuplicateItemsStore(stateSubject, localMediaDao)

    /** Главный поток: список медиа меняется на нём */
    val uiExecutor = Handler(Looper.getMainLooper())
}
