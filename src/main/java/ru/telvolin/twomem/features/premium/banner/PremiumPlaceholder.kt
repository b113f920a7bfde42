package ru.telvolin.twomem.features.premium.banner

import android.view.View
import ru.telvolin.twomem.R

/**
 * Баннер без данных о Премиуме: без списка возможностей и без перехода к подробностям, его можно только закрыть.
 */
internal fun PremiumDialog.showPlaceholder(view: View) {
    // Only the list and the detail link are hidden; the other views are left alone, so the banner
    // can still be closed.
    view.findViewById<View>(R.id.availabilities).visibility = View.GONE
    view.findViewById<View>(R.id.detail).visibility = View.GONE
}
