package app.migration.notify

/** Передаёт изменённый текст поля в поток вью-модели. */
class TextChangeListener(private val host: MigrationPresenterHost) : (CharSequence?) -> Unit {
    /**
     * Null becomes "" because RxJava subjects reject null values.
     */
    override fun invoke(text: CharSequence?) {
        (host.fragment.viewModel as NotifyMigrationViewModel).textSubject.onNext(text ?: "")
    }
}
