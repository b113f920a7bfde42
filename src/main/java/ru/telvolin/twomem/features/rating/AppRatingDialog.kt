/*
 * Shows a sheet that asks the user to rate the app, with a rating bar, a rate button and a "later"
 * option. Rating changes and taps go straight to the view model. The rate button's enabled state
 * is driven back from the view model's ratingChanges stream, mapped to a boolean. The button is
 * looked up once per view and kept in viewCache, which is cleared whenever the view goes away.
 */
package ru.telvolin.twomem.features.rating

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.willy.ratingbar.ScaleRatingBar
import di.DialogComponent
import main.Mappers
import rating.AppRatingViewModel
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment

class AppRatingDialog : ScreenDialogFragment<AppRatingViewModel>(AppRatingViewModel::class.java) {

    override fun isSheetMode() = true

    val viewCache = mutableMapOf<Int, View>()

    override fun createComponent(context: Context): DialogComponent {
        return buildDefaultComponent(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_app_rating, container, false)

        view.findViewById<ScaleRatingBar>(R.id.ratingBar).setOnRatingChangeListener(viewModel::onRatingChanged)
        // The root view is passed along so the view model can work with the dialog's own view
        // hierarchy.
        view.findViewById<Button>(R.id.rateApp).setOnClickListener { viewModel.onRateAppClicked(view) }
        view.findViewById<TextView>(R.id.later).setOnClickListener { viewModel.onLaterClicked() }

        return view
    }

    /**
     * Clearing the cache stops a recreated view from enabling the old, detached Button.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        // startWith(false) keeps the button disabled until a rating arrives, and
        // distinctUntilChanged skips repeated values, so isEnabled is set only when the mapped
        // value flips.
        viewModel.ratingChanges.map(Mappers.RATING_TO_ENABLED)
            .startWith(false)
            .distinctUntilChanged()
            .subscribeScreen { isEnabled ->
                val rateApp = viewCache[R.id.rateApp]
                    ?: view?.findViewById<View>(R.id.rateApp)?.also { viewCache[R.id.rateApp] = it }
                (rateApp as Button?)?.isEnabled = isEnabled
            }
            .add()
    }

    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
