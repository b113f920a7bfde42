/*
 * Shows a blocked-account screen whose texts, buttons and navigation bar are all driven by a
 * BlockUiModel read from the fragment arguments in onAttach. The showsBack flag picks between two
 * layouts: a call-support and change-account pair, or a single change-tariff button. Taps go
 * through the nested BlockClickListener, which holds an integer action code and casts its fragment
 * reference back to reach the view model for dialing, logging out or opening tariff choice for a
 * result. Because uiModel is lateinit, onAttach must run before updateNavigationComponents,
 * onViewCreated and onBackPressed read it.
 */
package ru.telvolin.twomem.features.block

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import timber.log.Timber
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.core2.Screen
import analytics.AnalyticsEvent
import app.provider.limits.TariffChoiceScreen
import app.block.BlockResultListener
import app.block.BlockUiModel
import app.block.BlockViewModel

class BlockFragment : ScreenFragment<BlockViewModel>(
    BlockViewModel::class.java,
    R.layout.fragment_block,
) {
    /**
     * Set once in onAttach; reading it before then throws an uninitialized-property exception.
     */
    private lateinit var uiModel: BlockUiModel

    override fun onBackPressed(): Boolean {
        // In the back-style variant the press is consumed here and the parent handling is skipped,
        // so the user stays on this screen.
        if (uiModel.showsBack) {
            return true
        }
        return super.onBackPressed()
    }

    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            // Starts from a blank builder so no navigation state from the previous screen carries
            // over.
            reset()
            setScreen(uiModel.screen)
            navigationInfo.title = getString(uiModel.titleRes)
            val viewId = uiModel.viewId
            // A null viewId clears the highlighted tab instead of leaving the previous one
            // selected.
            if (viewId != null) withTabItemId(viewId) else clearTabItemId()
            if (uiModel.isDismissible) {
                setLargeTitle()
            }
            if (uiModel.showsClose) {
                withHomeIndicator()
            }
            pushNavigationInfo()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the fragment has no arguments or the key holds something other than a
        // BlockUiModel.
        uiModel = arguments!!.getSerializable("block_ui_model") as BlockUiModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back-style variant: both buttons are visible, the primary one dials support and the
        // secondary one logs out.
        if (uiModel.showsBack) {
            requireView().findViewById<Button>(R.id.primaryAction).setVisible(true)
            requireView().findViewById<Button>(R.id.primaryAction).setText(R.string.call)
            requireView().findViewById<Button>(R.id.secondaryAction).setVisible(true)
            requireView().findViewById<Button>(R.id.secondaryAction).setText(R.string.change_account_text)
            requireView().findViewById<Button>(R.id.primaryAction).setOnClickListener(
                BlockClickListener(BlockClickListener.CALL, this),
            )
            requireView().findViewById<Button>(R.id.secondaryAction).setOnClickListener(
                BlockClickListener(BlockClickListener.BACK, this),
            )
            requireView().findViewById<TextView>(R.id.title).setText(R.string.access_blocked)
        } else {
            // Otherwise the secondary button is hidden and changing the tariff is the only action
            // offered.
            requireView().findViewById<Button>(R.id.primaryAction).setVisible(true)
            requireView().findViewById<Button>(R.id.primaryAction).setText(R.string.change_tariff_title)
            requireView().findViewById<Button>(R.id.secondaryAction).setVisible(false)
            requireView().findViewById<Button>(R.id.primaryAction).setOnClickListener(
                BlockClickListener(BlockClickListener.CHANGE_TARIFF, this),
            )
            requireView().findViewById<TextView>(R.id.title).setText(R.string.block_title)
        }
        // The message text comes from the model in both variants.
        requireView().findViewById<TextView>(R.id.message).setText(uiModel.messageRes)
    }

    /**
     * Maps one of the three companion codes to an action; any other code makes onClick do nothing,
     * because the when has no else branch.
     */
    class BlockClickListener(
        val type: Int,
        val fragment: Any,
    ) : View.OnClickListener {
        override fun onClick(widget: View) {
            when (type) {
                CALL -> {
                    val context = widget.context
                    val phone = (fragment as BlockFragment).viewModel.supportPhoneNumber
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call; if no app can handle it, the exception is logged and the tap has
                    // no effect.
                    try {
                        context.startActivity(
                            Intent(Intent.ACTION_DIAL).apply {
                                data = Uri.parse(
                                    "tel:$phone",
                                )
                            },
                        )
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e)
                    }
                }
                BACK -> (fragment as BlockFragment).viewModel.logout()
                CHANGE_TARIFF -> {
                    val viewModel = (fragment as BlockFragment).viewModel
                    val model = viewModel.uiModel
                    // Both branches open tariff choice with the same argument and result listener;
                    // the folder screen only adds an analytics event first.
                    if (model.screen == Screen.FOLDER) {
                        viewModel.analytics.tracker.track(
                            AnalyticsEvent(
                                "/more/vibor_tarifa",
                                "faily",
                                "button_tap",
                                "pomenyat_tarif",
                            ),
                        )
                        viewModel.router.navigateToForResult(
                            TariffChoiceScreen("change"),
                            BlockResultListener(viewModel),
                        )
                    } else {
                        viewModel.router.navigateToForResult(
                            TariffChoiceScreen("change"),
                            BlockResultListener(viewModel),
                        )
                    }
                }
            }
        }

        companion object {
            /**
             * onClick compares these codes by value, so each must stay distinct.
             */
            const val CALL = 0
            const val BACK = 1
            const val CHANGE_TARIFF = 2
        }
    }
}
