package app.injection.settings

class LocalMediaToggle(private val viewModel: PushSettingsViewModel,
                       private val enabled: Boolean): (PushSettings) -> Unit {
    override fun invoke(pushSettings: PushSettings) {
        pushSettings.isLocalMediaEnabled = enabled
        viewModel.checkNewMediaUseCase
                .scheduleLocalMediaCheck(enabled, pushSettings.localMediaPeriod)
    }
}
