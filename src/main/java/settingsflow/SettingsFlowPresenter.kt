package settingsflow

/** Модель потока настроек: первым экраном открывает настройки, как поток вкладки «Ещё». */
typealias SettingsFlowPresenter = app.more.MoreFlowNavigator
