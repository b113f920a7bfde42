/*
 * Runs the "more" screen. It shows the user's profile, tariff-driven promo widgets, the rating,
 * promocode, bonus and old-app rows, and an SSO web view that covers the content.
 * subscribeToEvents ties each view model stream to its views, and every subscription lives until
 * destroy. onViewCreated binds each row to a MoreClickListener index, and tablets use different
 * indices. On a tablet it also opens settings in an inner child fragment. ssoWebHelper links both
 * ways: a url from ssoUrlStream loads the web view, and the helper's listener sends requests back
 * to the view model and actions back into onEvent.
 */
package ru.telvolin.twomem.features.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import auth.SsoWebListener
import app.cache.factory.BadgeInfoHandler as BadgeManager
import bonuses.InstalledBonusesFilter
import com.bumptech.glide.Glide
import device.isAppInstalled
import device.isTablet
import events.ScreenEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_more.*
import more.MoreClickListener
import more.MoreViewModel
import more.PremiumActivationHandler
import more.WidgetClickListener
import more.WidgetsMapper
import old2mem.Old2memClickListener
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.settings.SettingsFragmentFactory as SettingsScreen
import sso.SsoWebHelper
import app.di.providers.Optional
import util.PhoneFormatter
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.extensions.isVisible as isVisibleNow
import util.mapOptional
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.show
import util.subscribeNext
import ru.telvolin.twomem.common.extensions.applySchedulers as withDefaultSchedulers
import web.WebRequest
import web.WebScreen

class MoreFragment :
    ScreenFragment<MoreViewModel>(
        MoreViewModel::class.java,
        R.layout.fragment_more
    ) {

    /**
     * The url subscriber in subscribeToEvents loads pages through this helper. onViewCreated
     * attaches its listener, so callbacks can only reach the view model once the view exists.
     */
    val ssoWebHelper = SsoWebHelper()

    override fun onBackPressed(): Boolean {
        // An open SSO page is closed first by pushing an empty url
        return if (webSso.isVisibleNow()) {
            // The ssoUrlStream subscriber takes its empty branch on this value. It hides webSso
            // and stateWarning and shows contentContainer again, and returning true consumes the
            // back press.
            viewModel.ssoUrlStream.onNext(Optional.EMPTY)
            true
        } else super.onBackPressed()
    }

    override fun onEvent(event: ScreenEvent) {
        super.onEvent(event)
        // This action can also come from an SSO page, because the listener set in onViewCreated
        // passes every page action here. On it, the warning replaces both the web view and the
        // content.
        if (event.action == "show_error") {
            webSso.hide()
            stateWarning.show()
            contentContainer?.hide()
        }
    }

    /**
     * Called when the mapped widget list is empty or has a size other than 1 or 2, so no stale
     * widget stays on screen.
     */
    fun hideWidgets() {
        secondWidget.hide()
        firstWidget.hide()
        largeWidget.hide()
    }

    /**
     * A null link does nothing. When isExternal is true the link opens inside the app as a
     * WebScreen. When it is false or null, the link goes to the system as an ACTION_VIEW intent.
     * In that branch tracking runs only after startActivity returns.
     */
    fun onWidgetClicked(link: String?, isExternal: Boolean?, gtmClick: String) {
        link?.let {
            if (isExternal == true) {
                with(viewModel) {
                    trackWidget(gtmClick)
                    if (gtmClick == "premiumActivation") {
                        // The premium status is read once, before the page opens, and handed to
                        // PremiumActivationHandler. The header is null and processFirstline is 0L
                        // when premiumInfo has no current value.
                        val isPremiumUser = userTariff.currentTariff()?.isPremium() == true
                        val premiumInfo = premiumInfo.current()

                        val request = WebRequest(
                            url = link,
                            isExitButtonOnRoot = true,
                            isPremiumActivation = true,
                            header = premiumInfo?.header(),
                            getProcessFirstline = premiumInfo?.processFirstline() ?: 0L
                        )
                        startPremium(
                            WebScreen(request),
                            PremiumActivationHandler(this, isPremiumUser)
                        )
                    } else {
                        val request = WebRequest(
                            url = link,
                            isExitButtonOnRoot = true
                        )
                        openRequest(WebScreen(request))
                    }
                }
            } else {
                val uri = Uri.parse(link)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                viewModel.trackWidget(gtmClick)
            }
        }
    }

    /**
     * Highlights the child whose id equals view's id and paints every other child white. Passing
     * null therefore clears every highlight. For example, passing settings marks only the settings
     * row.
     */
    fun updateSelectionBackground(view: View?) {
        contentContainer?.let {
            it.children.forEach {
                // The divider keeps its own background and is never repainted. The scroll
                // container below has no such exception.
                if (it.id != R.id.middleDivider) {
                    if (view != null && it.id == view.id) {
                        it.setBackgroundColor(getColorCompat(R.color.background_secondary))
                    } else {
                        it.setBackgroundColor(getColorCompat(R.color.white))
                    }
                }
            }
        }

        scrollContainer?.let {
            it.children.forEach {
                if (view != null && it.id == view.id) {
                    it.setBackgroundColor(getColorCompat(R.color.background_secondary))
                } else {
                    it.setBackgroundColor(getColorCompat(R.color.white))
                }
            }
        }
    }

    /**
     * replace drops whatever inner fragment was shown before. commit only schedules the
     * transaction, but the title changes at once.
     */
    fun showInternalFragment(fragment: Fragment, title: Int) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.internalFragment, fragment)
        transaction.commit()
        fragmentTitle?.setText(title)
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        // distinctUntilChanged skips redrawing for an equal user. The view check guards against
        // emissions that arrive while the fragment has no view, since the subscription lasts until
        // destroy.
        viewModel.userStream.distinctUntilChanged()
            .subscribeSafely {
                if (view != null) {
                    Glide.with(this@MoreFragment)
                        .load(it.avatarUrl)
                        .placeholder(R.drawable.ic_avatar_empty)
                        .error(R.drawable.ic_avatar_empty)
                        .circleCrop()
                        .into(avatar)
                    premiumIndicator.apply {
                        // The premium badge follows the view model's flag, not any field of the
                        // emitted user.
                        if (viewModel.premiumFlag.isEnabled()) show() else hide()
                    }

                    // A null or empty name hides the name line. Only then does the phone stay in
                    // its layout style.
                    name.setVisible(it.name.isNullOrEmpty().not())

                    name.setText(it.name)
                    phone.setText(PhoneFormatter().format(it.phone))

                    // With a name present, the phone becomes the secondary line: secondary colour,
                    // the text_14 dimension in pixels, and the regular font.
                    if (it.name.isNullOrEmpty().not()) {
                        phone
                            .setTextColor(getColorCompat(R.color.text_secondary))
                        phone
                            .setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                resources.getDimension(R.dimen.text_14)
                            )
                        phone
                            .setTypeface(ResourcesCompat.getFont(requireContext(), R.font.mts_sans_regular))
                    }
                    tariffIndicator.text = it.tariffName

                    // The change-card action needs both the availability flag and a non-empty card
                    // number. cardNumber text is still set for any non-null value, including an
                    // empty one.
                    val big3: Boolean = it.isCardChangeAvailable && it.cardNumber.isNullOrEmpty().not()
                    changeCard.setVisible(big3)
                    it.cardNumber?.let {
                        cardNumber
                            .text = getString(R.string.card_info, it)
                    }
                }
            }
            .untilDestroy()

        // Views are touched here, so emissions are moved to the main thread first. A url hides the
        // warning and the content and loads the page. An empty value brings the content back.
        viewModel.ssoUrlStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSafely { optional ->
                optional.value?.let {
                    stateWarning.hide()
                    contentContainer?.hide()
                    ssoWebHelper.load(webSso, it)
                } ?: run {
                    webSso.hide()
                    stateWarning.hide()
                    contentContainer?.show()
                }
            }
            .untilDestroy()

        // Only true results reach the callback, and errors end the stream quietly. The promocode
        // row is therefore only ever shown here, never hidden.
        subscribeMaybe(
            viewModel.promoStream
                .fetch()
                .filter { it }
                .onErrorComplete()
        ) {
            promocode?.show()
        }.untilDestroy()

        subscribeFlowable(
            viewModel.ratingInteractor.isRateAvailable().observeOn(AndroidSchedulers.mainThread())
        ) {
            // GONE rather than INVISIBLE, so the rating row takes no space while rating is
            // unavailable.
            rating?.visibility = if (it) View.VISIBLE else View.GONE
        }.untilDestroy()

        // A present url shows the old2mem row with a click listener for that url. An empty value
        // hides the row and removes its listener.
        with(viewModel) {
            bindStream(old2memBadgeSource.old2memUrl)
        }.subscribeSafely { optional ->
            optional.value?.let { url ->
                // Opening the old app marks its badge on the "more" tab as seen
                val badgeManager = viewModel.badgeManager
                val screen = BadgeManager.BadgeInfo.BadgeScreen.MORE
                // This block runs on every emission that carries a url, so each such emission sets
                // the preference and lowers the count again.
                badgeManager.preferencesDataManager.putBoolean("navigationBadge/" + "old2mem", true)
                // The more-screen problem count drops by one and survives only while still
                // positive. For example, 3 becomes 2. For 1, the result 0 fails takeIf, so count
                // is null.
                val count = badgeManager.badges[screen]?.problemCount
                    ?.let { it.toInt() - 1 }
                    ?.takeIf { it > 0 }
                // With a null count the screen's entry is removed, and a BadgeInfo with a null
                // count and a true flag is published.
                if (count == null) {
                    badgeManager.badges.remove(screen)
                }
                badgeManager.setBadgeInfo(BadgeManager.BadgeInfo(screen, count, count == null))

                old2mem?.let { layout ->
                    layout.show()
                    layout.setOnClickListener(Old2memClickListener(this@MoreFragment, url))
                }
            } ?: run {
                old2mem?.run {
                    hide()
                    setOnClickListener(null)
                }
            }
        }.untilDestroy()

        // The badge shows while "isOld2memAppVisited" is false, which is also its default, and
        // hides once it turns true. distinctUntilChanged skips repeated values.
        with(viewModel) {
            bindStream(
                with(old2memBadgeSource) {
                    preferences.observeBoolean("isOld2memAppVisited", false).inBackground()
                }
                    .map { !it }
                    .distinctUntilChanged()
            )
        }.subscribeSafely {
            old2memBadge?.visibility = if (it) View.VISIBLE else View.GONE
        }.untilDestroy()

        // Each distinct tariff is mapped to an optional widget list. An absent list changes
        // nothing, so the widgets keep their last state. Two items fill the small widgets with
        // indices 1 and 2, one item fills the large widget with index 0, and any other size hides
        // all three.
        with(viewModel) {
            userTariff
                .tariffUpdates()
                .distinctUntilChanged()
                .mapOptional(WidgetsMapper(this))
                .withDefaultSchedulers()
                .subscribeNext { optional ->
                    optional.value?.let {
                        if (it.isEmpty()) {
                            hideWidgets()
                        } else {
                            when (it.size) {
                                2 -> {
                                    largeWidget.hide()

                                    it.firstOrNull()?.let {
                                        firstWidgetIcon
                                            .setImageResource(it.icon)
                                        // A null gradient leaves that image view as it was.
                                        it.gradient?.let {
                                            firstWidgetGradient
                                                .setImageResource(it)
                                        }
                                        firstWidgetBackground
                                            .setImageResource(it.background)
                                        firstWidgetText.setText(it.text)
                                        firstWidgetAction
                                            .setText(it.actionText)

                                        firstWidgetAction
                                            .setOnClickListener(WidgetClickListener(this@MoreFragment, it, 1))
                                        firstWidget.show()
                                        viewModel.trackWidgetShown(it.name)
                                    }

                                    // Takes the second item directly. Its let block runs only if
                                    // that element is non-null.
                                    it[1]?.let {
                                        secondWidgetIcon
                                            .setImageResource(it.icon)
                                        it.gradient?.let {
                                            secondWidgetGradient
                                                .setImageResource(it)
                                        }
                                        secondWidgetBackground
                                            .setImageResource(it.background)
                                        secondWidgetText.setText(it.text)
                                        secondWidgetAction
                                            .setText(it.actionText)
                                        secondWidgetAction
                                            .setOnClickListener(WidgetClickListener(this@MoreFragment, it, 2))
                                        secondWidget.show()
                                        viewModel.trackWidgetShown(it.name)
                                    }
                                }
                                1 -> {
                                    firstWidget.hide()
                                    secondWidget.hide()

                                    it.firstOrNull()?.let {
                                        largeWidgetIcon
                                            .setImageResource(it.icon)
                                        it.gradient?.let {
                                            largeWidgetGradient
                                                .setImageResource(it)
                                        }
                                        largeWidgetBackground
                                            .setImageResource(it.background)
                                        largeWidgetDescription.setText(it.text)
                                        largeWidgetAction
                                            .setText(it.actionText)

                                        largeWidgetAction
                                            .setOnClickListener(WidgetClickListener(this@MoreFragment, it, 0))
                                        largeWidget.show()
                                        viewModel.trackWidgetShown(it.name)
                                    }
                                }
                                else -> {
                                    hideWidgets()
                                }
                            }
                        }
                    }
                }
                .untilDestroy()
        }
    }

    /**
     * Runs on ON_RESUME for any lifecycle this fragment observes. Each run adds a subscription
     * that is disposed only at destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun trackBonusesCount() {
        with(viewModel) {
            // Counts only the bonuses whose Android package is installed on this device.
            tariffApi.getBonuses()
                .map(InstalledBonusesFilter(this) { bonus ->
                    requireActivity().isAppInstalled(bonus.androidPackageId)
                })
                .map { it.size }
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
        }
            .subscribeNext {
                // A positive count is written into tvBonusCount. At zero the bonus row still
                // shows, but without a count.
                if (it > 0) {
                    tvBonusCount.text = "$it"
                    bonus.show()
                } else {
                    bonus.show()
                    tvBonusCount.hide()
                }
            }
            .untilDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The debug row is hidden here but still gets its listener.
        debug.setVisible(false)
        // Each index selects the action performed by MoreClickListener
        debug.setOnClickListener(MoreClickListener(this, 0))
        capabilities.setOnClickListener(MoreClickListener(this, 1))
        allApps.setOnClickListener(MoreClickListener(this, 2))

        // Tablets open settings in the inner container and highlight that row. The same eight rows
        // get indices 14 to 21 here and 6 to 13 on phones.
        if (context?.isTablet() == true) {
            showInternalFragment(SettingsScreen().createFragment(), R.string.settings)
            updateSelectionBackground(settings)

            support.setOnClickListener(MoreClickListener(this, 14))
            aboutApp.setOnClickListener(MoreClickListener(this, 15))
            writeToUs.setOnClickListener(MoreClickListener(this, 16))
            settings.setOnClickListener(MoreClickListener(this, 17))
            group.setOnClickListener(MoreClickListener(this, 18))
            tariff.setOnClickListener(MoreClickListener(this, 19))
            bonus.setOnClickListener(MoreClickListener(this, 20))
            promocode.setOnClickListener(MoreClickListener(this, 21))
        } else {
            support.setOnClickListener(MoreClickListener(this, 6))
            aboutApp.setOnClickListener(MoreClickListener(this, 7))
            writeToUs.setOnClickListener(MoreClickListener(this, 8))
            settings.setOnClickListener(MoreClickListener(this, 9))
            group.setOnClickListener(MoreClickListener(this, 10))
            tariff.setOnClickListener(MoreClickListener(this, 11))
            bonus.setOnClickListener(MoreClickListener(this, 12))
            promocode.setOnClickListener(MoreClickListener(this, 13))
        }

        // The share row is always hidden in this method.
        shareApplication.visibility = View.GONE
        lowRating.setOnClickListener(MoreClickListener(this, 3))
        highRating.setOnClickListener(MoreClickListener(this, 4))
        changeCard.setOnClickListener(MoreClickListener(this, 5))

        // Page requests go to the view model. Page actions re-enter onEvent, so a "show_error"
        // action replaces the web view with the warning.
        ssoWebHelper.listener = object : SsoWebListener {
            override fun onRequest(url: String, method: String, header: String) {
                viewModel.handleSsoRequest(url, method, header)
            }

            override fun onAction(action: String) {
                onEvent(
                    ScreenEvent(
                        action = action
                    )
                )
            }
        }
    }
}
