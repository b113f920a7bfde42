/*
 * Screen where the user enters a promo code and sees the result of activating it. onViewCreated
 * sets up the input field, with an optional deep-link prefill, uppercase conversion and a
 * 20-character limit, and passes click, text and focus handling to listener objects that receive
 * this fragment. subscribeToEvents then binds three view-model streams: one toggles the activate
 * button, one turns result codes into error styling, and one restores the empty starting state.
 * Support navigation comes in as a named event and becomes a redirect URL that the view model
 * opens with session headers.
 */
package ru.telvolin.twomem.features.more.promocodes

import activation.PromocodeClickListener
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import common.Event
import effects.OpenUrlEffect
import extensions.hideKeyboard
import focus.PromocodeFocusListener
import promo.PromocodeTextWatcher
import promo.PromocodesViewModel
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.common.presentation.flow.bind
import ru.telvolin.twomem.common.presentation.flow.getColor
import ru.telvolin.twomem.common.presentation.flow.observe
import rx.toObservable

class PromocodesFragment : ScreenFragment<PromocodesViewModel>(
  PromocodesViewModel::class.java,
  R.layout.fragment_promocode
) {

  companion object {

    /**
     * Result codes treated as input errors. Code 6 is handled on its own, and any code outside
     * both leaves the UI unchanged.
     */
    val errorCodes = arrayListOf(1, 2, 3, 4, 5)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val navigationArguments = arguments
    // Set when the screen was opened from a deep link that carries a code. A missing bundle or key
    // leaves the field empty and the button as it is.
    val deepLinkPromocode = navigationArguments?.getString("deeplink_promocode")

    // The prefill runs before the filters, watcher and focus listener below are attached, so this
    // text passes through none of them. The button is enabled here directly instead.
    if (deepLinkPromocode != null) {
      requireView().findViewById<TextInputEditText>(R.id.inputPromocode).apply {
        setText(deepLinkPromocode)
      }
      updateInputBackground(isError = false)
      requireView().findViewById<Button>(R.id.btnActivatePromocode).isEnabled = true
    }

    requireView().findViewById<Button>(R.id.btnActivatePromocode).setOnClickListener(
      PromocodeClickListener(this)
    )

    // AllCaps uppercases typed input and LengthFilter stops it at 20 characters. Assigning the
    // array replaces any filters set from the layout.
    requireView().findViewById<TextInputEditText>(R.id.inputPromocode).filters = arrayOf(
      InputFilter.AllCaps(), InputFilter.LengthFilter(20)
    )

    requireView().findViewById<TextInputEditText>(R.id.inputPromocode)
      .addTextChangedListener(PromocodeTextWatcher(this))

    requireView().findViewById<TextInputEditText>(R.id.inputPromocode).onFocusChangeListener =
      PromocodeFocusListener(this)
  }

  override fun subscribeToEvents() {
    super.subscribeToEvents()

    bind(
      observe(viewModel.isButtonEnabled.toObservable()) {
        val textLength = requireView().findViewById<Button>(R.id.btnActivatePromocode).text.length
        if (textLength > 0) {
          requireView().findViewById<Button>(R.id.btnActivatePromocode).isEnabled = it
        }
      }
    )

    bind(
      observe(viewModel.result.toObservable()) {
        // For example, code 3 with a message shows the error stroke and the message in the
        // negative color. Code 3 with a null message changes only the stroke and keeps the
        // previous message text.
        if (errorCodes.contains(it.code)) {
          updateInputBackground(isError = true)
          if (it.message != null) {
            requireView().findViewById<TextView>(R.id.promocodeMessage).apply {
              setTextColor(getColor(R.color.text_negative))
              text = it.message
            }
          }
        } else if (it.code == 6) {
          hideKeyboard()
          requireView().findViewById<TextInputEditText>(R.id.inputPromocode).apply {
            setText("")
          }
          updateInputBackground(isError = true)
        }
      }
    )

    bind(
      observe(viewModel.reset.toObservable()) {
        requireView().findViewById<TextView>(R.id.promocodeMessage).apply {
          text = getString(R.string.input_promocode)
          setTextColor(getColor(R.color.text_secondary))
        }
        hideKeyboard()
        requireView().findViewById<TextInputEditText>(R.id.inputPromocode).apply {
          setText("")
          setHint(R.string.promocode_hint)
          clearFocus()
          background = ResourcesCompat.getDrawable(
            this@PromocodesFragment.resources,
            R.drawable.background_input_gray_stroke,
            null
          )
        }
      }
    )
  }

  override fun onEvent(data: Event) {
    super.onEvent(data)

    when (data.name) {
      "open_support_screen" -> {
        val debugPreferences = requireContext().getSharedPreferences("config", Context.MODE_PRIVATE)
        // The backend comes from the private config preferences and falls back to stage when the
        // key or its value is missing.
        var backEnv = debugPreferences.getString("backendEnvironment", "stage") ?: "stage"

        val supportUrl = viewModel.preferences.getString(
          "coupons_support_url",
          "https://support.app.example/promo"
        )

        if (supportUrl != null) {
          // Release builds always use the production backend
          if ("release".equals("release", ignoreCase = true)) {
            backEnv = "prod"
          }

          // Any value other than prod or dev selects the stage endpoint. The support URL is
          // inserted unencoded as the redirectUri query parameter.
          val url = when (backEnv) {
            "prod" -> "https://api.app.example/api/1.0/auth/account/websso/authorized-redirect?redirectUri=$supportUrl"
            "dev" -> "https://dev.app.example/api/1.0/auth/account/websso/authorized-redirect?redirectUri=$supportUrl"
            else -> "https://stage.app.example/api/1.0/auth/account/websso/authorized-redirect?redirectUri=$supportUrl"
          }

          // The headers are built from the current session token and go with the URL in the effect
          // that the view model opens.
          val headers = viewModel.headerBuilder.build(viewModel.session.token())
          viewModel.openUrl(OpenUrlEffect(url, headers))
        }
      }
    }
  }

  /**
   * Switches the input stroke between error and blue. It is called with false for a deep-link
   * prefill and with true for error codes and code 6.
   */
  fun updateInputBackground(isError: Boolean) {
    requireView().findViewById<TextInputEditText>(R.id.inputPromocode).apply {
      @DrawableRes val drawable: Int = if (isError) {
        R.drawable.background_input_error_stroke
      } else {
        R.drawable.background_input_blue_stroke
      }
      background = ResourcesCompat.getDrawable(this@PromocodesFragment.resources, drawable, null)
    }
  }
}
