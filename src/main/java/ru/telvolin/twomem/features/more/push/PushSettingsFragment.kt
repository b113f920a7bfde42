/*
 * Shows the push settings screen with a master switch and local-media controls, all driven by the
 * view model's push settings stream. The master switch is bound in an on-resume observer method,
 * and the local-media views are bound in subscribeToEvents. Each binding detaches the switch
 * listener, updates the views, and reattaches the listener. Because of this, only user taps reach
 * the view model.
 */
package ru.telvolin.twomem.features.more.push

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.injection.settings.PushSettingsViewModel
import ru.telvolin.twomem.common.extensions.setVisible

class PushSettingsFragment :
   ScreenFragment<PushSettingsViewModel>(PushSettingsViewModel::class.java, R.layout.fragment_push_settings) {

   /**
    * The builder is reset before the title and home indicator are applied, and then the result is
    * pushed.
    */
   override fun updateNavigationComponents() {
      val navigation = navigationInfoBuilder
      navigation.reset()
      navigation.navigationInfo.title = getString(R.string.push_title)
      navigation.withHomeIndicator()
      navigation.pushNavigationInfo()
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      with(view) {
         findViewById<FrameLayout>(R.id.localMediaPeriodContainer).setOnClickListener {
            viewModel.requestPeriodMenu()
         }
      }
   }

   /**
    * Runs on each resume when the fragment is registered as a lifecycle observer.
    */
   @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
   fun subscribeOnResume() {
      val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
         viewModel.allPushesSwitchChanged(isChecked)
      }

      viewModel.trackPushSettings().safeSubscribe { settings ->
         with(requireView()) {
            // Detaching first keeps the programmatic isChecked change below from calling
            // allPushesSwitchChanged.
            findViewById<Switch>(R.id.allPushes).setOnCheckedChangeListener(null)
            // The hint is shown only while pushes are disabled.
            findViewById<TextView>(R.id.allPushesHint).setVisible(settings.isEnabled.not())
            findViewById<Switch>(R.id.allPushes).isChecked = settings.isEnabled
            findViewById<Switch>(R.id.allPushes).setOnCheckedChangeListener(listener)
         }
      }.add()
   }

   override fun subscribeToEvents() {
      super.subscribeToEvents()

      val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
         viewModel.localMediaSwitchChanged(isChecked)
      }

      // A second subscription to the same stream; it updates only the local-media controls.
      viewModel.trackPushSettings().safeSubscribe { settings ->
         localMediaPushes(settings, listener)
      }.add()
   }

   private fun localMediaPushes(
      settings: PushSettings,
      listener: CompoundButton.OnCheckedChangeListener
   ) {
      with(requireView()) {
         findViewById<Switch>(R.id.localMediaPush).setOnCheckedChangeListener(null)

         // With isEnabled=true and isLocalMediaEnabled=false, the switch is shown unchecked, the
         // hint is shown, and the period row is hidden.
         findViewById<Switch>(R.id.localMediaPush).setVisible(settings.isEnabled)
         findViewById<Switch>(R.id.localMediaPush).isChecked = settings.isLocalMediaEnabled

         findViewById<TextView>(R.id.checkNewMediaHint).setVisible(settings.isEnabled)
         // The period row appears only when pushes and local-media pushes are both on.
         findViewById<FrameLayout>(R.id.localMediaPeriodContainer).setVisible(
            settings.isEnabled && settings.isLocalMediaEnabled)

         // Period 0 maps to weekly, 1 to monthly and 2 to quarterly. Any other value shows the
         // 15-minute text.
         findViewById<TextView>(R.id.localMediaCheckPeriod).text = when (settings.localMediaPeriod) {
            0 -> viewModel.getFormattedString(R.string.once_a_week)
            1 -> viewModel.getFormattedString(R.string.once_a_month)
            2 -> viewModel.getFormattedString(R.string.once_a_quarter)
            else -> viewModel.getFormattedString(R.string.once_a_15_minutes)
         }

         findViewById<TextView>(R.id.checkNewMediaHint).setVisible(settings.isEnabled)

         // The listener is reattached last, after all state is set, so the updates above do not
         // trigger localMediaSwitchChanged.
         findViewById<Switch>(R.id.localMediaPush).setOnCheckedChangeListener(listener)
      }
   }
}
