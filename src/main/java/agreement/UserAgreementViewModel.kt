package agreement

import app.data.SecurityManager
import app.di.presenter.GetStartFlowUseCase
import app.pdf.PdfScreen
import app.ui.base.BaseFragment2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Модель экрана пользовательского соглашения: показать текст соглашения, принять его
 * (после чего открывается стартовый поток) или сменить аккаунт.
 *
 * @param agreementUrl адрес документа соглашения (PDF)
 */
class UserAgreementViewModel(
    private val getStartFlowUseCase: GetStartFlowUseCase,
    private val securityManager: SecurityManager,
    private val agreementUrl: String
) : BaseFragment2() {

    private val loadingSubject = BehaviorSubject.createDefault(false)

    /** Идёт переход после принятия соглашения: кнопки недоступны */
    val loading: Observable<Boolean> = loadingSubject

    fun openUserAgreement() {
        // The last path segment of the URL is used as the document name, e.g. ".../docs/terms.pdf"
        // gives "terms.pdf".
        navigateTo(PdfScreen(agreementUrl, agreementUrl.substringAfterLast('/')))
    }

    fun acceptAgreement() {
        // Acceptance is stored before the start flow is resolved, so it stays recorded even if
        // that flow fails.
        securityManager.prefs.putBoolean("user_agreement_accepted", true)
        // loading is true from subscription until success or error, which keeps the buttons
        // unavailable during the transition.
        getStartFlowUseCase.execute(false)
            .doOnSubscribe { loadingSubject.onNext(true) }
            .doFinally { loadingSubject.onNext(false) }
            .subscribe({ screen -> router.newRootScreen(screen) }, { onError(it) })
            .also { addDisposable(it) }
    }

    fun changeAccount() {
        logout()
    }
}
