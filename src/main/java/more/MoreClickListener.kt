package more

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.flow.fragment.FragmentScreen
import app.more.aboutapp.AboutAppScreen
import app.provider.limits.TariffChoiceScreen
import app.settings.SettingsFragmentFactory
import app.support.WriteToUsFragmentFactory
import app.support2.SupportScreen
import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.more.bonuses.BonusesFragment
import ru.telvolin.twomem.features.more.promocodes.PromocodesFlowFragment
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.debug.DebugActivity
import ru.telvolin.twomem.features.more.MoreFragment
import ru.telvolin.twomem.features.rating.AppRatingDialog

/**
 * Пункты экрана «Ещё» по индексу: 0 отладка, 1 возможности, 2 другие приложения МТС, 3 и 4 оценка приложения,
 * 5 смена карты; 6–13 на телефоне открывают экран пункта (поддержка, о приложении, написать нам, настройки, группа,
 * тариф, бонусы, промокоды), 14–21 на планшете показывают его рядом со списком.
 */
class MoreClickListener(private val fragment: MoreFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        // Index 1, and any index outside 0–21, falls through to the not-available message.
        when (index) {
            0 -> fragment.startActivity(Intent(view.context, DebugActivity::class.java))
            2 -> openMtsApps()
            // Indexes 3 and 4 open the same rating dialog.
            3, 4 -> AppRatingDialog().show(fragment.childFragmentManager, "rating")
            5 -> viewModel.chooseCard()
            in 6..13 -> screen(index - 6)?.let(viewModel::openRequest) ?: viewModel.notAvailable()
            in 14..21 -> screen(index - 14)?.let {
                // Tablet branch: the fragment is shown next to the list, with the title at the
                // same offset. Items without a screen get the not-available message.
                fragment.showInternalFragment(it.createFragment(), TITLES[index - 14])
                // Highlights the tapped row so the list shows which item is open.
                fragment.updateSelectionBackground(view)
            } ?: viewModel.notAvailable()
            // возможностей приложения в этой версии нет
            else -> viewModel.notAvailable()
        }
    }

    // группы в соцсетях в этой версии нет
    private fun screen(item: Int): FragmentScreen? = when (item) {
        // The item is the offset from 6 or 14. Offset 4 has no screen, so both its phone and
        // tablet entries show the not-available message.
        0 -> SupportScreen()
        1 -> AboutAppScreen()
        2 -> WriteToUsFragmentFactory()
        3 -> SettingsFragmentFactory()
        5 -> TariffChoiceScreen("change")
        6 -> ItemScreen { BonusesFragment() }
        7 -> ItemScreen { PromocodesFlowFragment() }
        else -> null
    }

    private fun openMtsApps() {
        try {
            // Tries the market link first. If no app handles it, the web link is opened instead.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.link_market_mts_apps))))
        } catch (ex: ActivityNotFoundException) {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.link_mts_apps))))
        }
    }

    /**
     * Wraps a fragment constructor as a screen, so bonuses and promocodes use the same
     * FragmentScreen path as the other items.
     */
    private class ItemScreen(private val create: () -> Fragment) : FragmentScreen() {
        override fun createFragment(): Fragment = create()
    }

    companion object {
        /**
         * Indexed by the same offset as screen(), so the order must stay aligned with items 0–7.
         */
        private val TITLES = intArrayOf(
            R.string.support, R.string.settings_about_app, R.string.write_to_us, R.string.settings,
            R.string.more_group, R.string.settings_tariff, R.string.more_bonuses, R.string.more_promocode
        )
    }
}
