package promo

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import app.flow.fragment.ScreenArgsFragment
import ru.telvolin.twomem.features.more.promocodes.PromocodesFragment
import ru.terrakok.cicerone.Screen

/** Поток промокодов: первый экран — ввод промокода (с кодом из диплинка "deeplink_promocode", если он есть). */
class PromocodesFlowViewModel : ScreenArgsFragment() {

    /**
     * Null arguments or a missing key pass a null code.
     */
    override fun createScreen(arguments: Bundle?): Screen = PromocodesScreen(arguments?.getString("deeplink_promocode"))

    class PromocodesScreen(private val promocode: String?) : FragmentScreen() {
        override fun createFragment(): Fragment = PromocodesFragment().apply {
            // The code goes on under the same "deeplink_promocode" key it came in by.
            arguments = Bundle().apply { putString("deeplink_promocode", promocode) }
        }
    }
}
