package app.autoload

import io.reactivex.functions.Function
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Maps the [AutoLoadSettings] saved value to whether background loading is on and whether it is limited to wifi.
 */
val AutoLoadStateMapper: Function<AutoLoadSettings, Pair<Boolean, Boolean>> =
    Function { Pair(it.isEnabled() && it.withBackgroundLoad, it.wifiOnly) }
