package bonusapps

import android.os.Bundle
import app.network.api.TariffApi2
import app.ui.base.BaseFragment2
import events.ScreenEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import model.BonusesApp

/**
 * Бонусы тарифа: приложения партнёров, которые сервер даёт к тарифу пользователя. Первая загрузка показывает
 * прогресс, обновление — индикатор обновления; без сети экран показывает ошибку связи.
 */
class BonusesViewModel(private val tariffApi: TariffApi2) : BaseFragment2() {

    val apps = BehaviorSubject.create<List<BonusesApp>>()

    /**
     * Empty by default, so clicks before setOnAppClick are ignored.
     */
    private var appClick: (BonusesApp) -> Unit = {}

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // Only the first load shows progress. refreshBonuses loads without it.
        load(showProgress = true)
    }

    fun setOnAppClick(listener: (BonusesApp) -> Unit) {
        appClick = listener
    }

    fun onAppClick(app: BonusesApp) = appClick(app)

    fun refreshBonuses() = load(showProgress = false)

    /**
     * hide_progress is published only on success. A failed load publishes show_connect_error
     * instead, and apps keeps its last list.
     */
    private fun load(showProgress: Boolean) {
        tariffApi.getBonuses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { if (showProgress) publishEvent(ScreenEvent("show_progress")) }
            .subscribe({
                apps.onNext(it)
                publishEvent(ScreenEvent("hide_progress"))
            }, { publishEvent(ScreenEvent("show_connect_error")) })
            .add()
    }
}
