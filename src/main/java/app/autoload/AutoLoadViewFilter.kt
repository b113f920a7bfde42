package app.autoload

import android.view.View
import ru.telvolin.twomem.R

/**
 * Matches every view except the auto load switch and its hint.
 */
val AutoLoadViewFilter: (View) -> Boolean =
    { it.id != R.id.autoLoad && it.id != R.id.autoLoadHint }
