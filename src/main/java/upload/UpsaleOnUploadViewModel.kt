package upload

import android.os.Bundle
import app.content.progress.ContentProgressState
import app.network.api.TariffApi2
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.telvolin.api.entities.response.StorageSpaceResponse
import io.reactivex.subjects.BehaviorSubject
import offers.OfferItem
import options.UpsaleOnEventViewModel
import options.UpsaleOption
import premium.Command
import ru.telvolin.api.entities.response.tariff.TariffResponse
import ru.telvolin.twomem.R
import timber.log.Timber

/**
 * Предложения апсейла при загрузке: платные тарифы сервера, в которые поместится занятое место вместе с загружаемым
 * ([contentType], [uploadSize]); для видео — только тарифы с видео.
 */
class UploadOffers(val contentType: String, val uploadSize: Long) {

    /** Выбранное предложение: его место в списке */
    class Selection(val index: Int)

    /** Предложенные опции */
    var options: List<UpsaleOption> = emptyList()
        private set

    /**
     * Replays the latest change signal to new subscribers; nothing arrives before the first
     * select.
     */
    private val updates = BehaviorSubject.create<Unit>()

    /** Выбранное предложение (index -1 — ничего не выбрано) */
    var selection = Selection(-1)
        private set

    fun selectionUpdates(): Observable<Unit> = updates

    /** Новые предложения: выбрано первое, если оно есть */
    fun update(newOptions: List<UpsaleOption>) {
        options = newOptions
        // Always resets to the first offer; an empty list gives -1.
        select(0)
    }

    fun select(index: Int) {
        // An out-of-range index, e.g. -1 from indexOfFirst with no match, clears the selection.
        // Listeners are still notified.
        selection = Selection(if (index in options.indices) index else -1)
        updates.onNext(Unit)
    }

    /** Строки предложений, [selected] — выбранная; выбрать можно, пока [isEnabled] */
    fun items(selected: Int, isEnabled: Boolean = true) = options.mapIndexed { index, option ->
        OfferItem(option.id, option.name, option.extraDescription(), "${option.price} ₽ / ${option.period}", index == selected, isEnabled)
    }
}

/**
 * Апсейл при загрузке (аргументы [CONTENT_TYPE] и [UPLOAD_SIZE]): предлагает платные тарифы сервера, в которые поместится
 * загрузка; нажатое предложение подключается так же, как в апсейле по событию (проверка, кошелёк или оплата,
 * которую биллинг не проводит). Возвращение на экран заново читает тарифы и место.
 */
class UpsaleOnUploadViewModel(private val tariffApi: TariffApi2) : UpsaleOnEventViewModel(tariffApi) {

    /**
     * Set in onCreate; reading it before that throws.
     */
    lateinit var offers: UploadOffers
        private set

    /** Идёт ли проверка или подключение тарифа */
    val paymentStatus: Observable<Boolean> = setupBlocked

    /** Состояние страницы кошелька */
    val walletStatus: Observable<ContentProgressState> get() = web.progress

    /**
     * Reloads so that tariffs and storage are read fresh each time.
     */
    val screenResumed = Command { loadOffers() }

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Missing arguments mean "files" and a size of 0.
        offers = UploadOffers(arguments?.getString(CONTENT_TYPE) ?: FILES, arguments?.getLong(UPLOAD_SIZE) ?: 0L)
    }

    /**
     * No value yet counts as not in progress.
     */
    fun isPaymentInProgress(): Boolean = setupBlocked.value == true

    fun onOfferClick(item: OfferItem) {
        offers.select(offers.options.indexOfFirst { it.id == item.tariffId })
        // Setup starts even when the id is not among the current options.
        setup(item.tariffId)
    }

    private fun loadOffers() {
        Single.zip(tariffApi.getTariffList(), tariffApi.getStorageData(), BiFunction { tariffs: TariffResponse, storage: StorageSpaceResponse ->
            val needed = (storage.getSizeDetail()?.used ?: 0L) + offers.uploadSize
            // Only tariffs priced above zero qualify. For video, the features must list "video";
            // null features count as none.
            tariffs.tariffList
                .filter { it.price.signum() > 0 && it.size >= needed && (offers.contentType != VIDEO || it.features.orEmpty().contains(VIDEO)) }
                .map { tariff -> UpsaleOption.of(tariff, resources.context) }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ offers.update(it) }, { error ->
                Timber.e(error)
                // On failure the previous offers stay as they were.
                showMessage(getErrorMessage(error, R.string.error_load_data))
            })
            .add()
    }

    companion object {
        /** Аргумент: тип загружаемого («video» или «files») */
        const val CONTENT_TYPE = "upsale_content_type"

        /** Аргумент: размер загрузки в байтах */
        const val UPLOAD_SIZE = "upsale_upload_size"

        const val VIDEO = "video"
        const val FILES = "files"
    }
}
