package app.media.show

/** Анимация скрытия и показа панелей просмотра: то же, что [ShowHideDelayedAnimator]. */
typealias ShowHideAnimator = ShowHideDelayedAnimator
