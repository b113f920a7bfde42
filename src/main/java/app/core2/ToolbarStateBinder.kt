/*
 * Applies a NavigationInfo to the activity's chrome on each navigation change. It toggles the
 * action bar and options menu and runs or cancels the curtain shadow by screen. It fills the app
 * bar and swaps in any extra content view. Finally it shows or hides the tab divider and posts the
 * bottom navigation change.
 */
package app.core2

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.di.providers.ViewUtils
import app.navigation.ActionClickListener
import app.navigation.AppBarConfig
import app.navigation.NavigationInfo
import app.navigation.ToolbarMenuListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.AppActivity
import ru.telvolin.twomem.common.presentation.ui.views.CenteredToolbar
import unnamed.ProgressLambda

class ToolbarStateBinder(
  val activity: AppActivity
) : (NavigationInfo) -> Unit {
  override fun invoke(info: NavigationInfo) {

    if (info.isAppBaVisible) {
      activity.supportActionBar?.show()
    } else {
      activity.supportActionBar?.hide()
    }

    // Rebuilds the options menu only when the menu resource actually changes, so repeated info for
    // the same screen costs nothing.
    if (activity.menuRes != info.menuRes) {
      activity.menuRes = info.menuRes
      activity.invalidateOptionsMenu()
    }
    activity.apply {
      val controller = curtainOverlayController
      when (info.screen) {
        Screen.GALLERY -> {
          // Skips the shadow animation if the curtain is hidden, the shadow is already shown or
          // the controller reports it is below its anchor. return@apply leaves only this block, so
          // the app bar update below still runs.
          if (!ViewUtils.isVisible(controller.curtain)
              || ViewUtils.isVisible(controller.shadowView)
              || controller.belowAnchor()
          ) {
            return@apply
          }
          if (controller.isShowAnimationRunning) return@apply
          controller.animateShadow(1F,
              ProgressLambda(0, controller), ProgressLambda(1, controller))
        }
        else -> {
          // Reading animatorLazy.value creates the animator if it does not exist yet; INVISIBLE
          // hides the shadow but keeps its layout space.
          controller.animatorLazy.value.cancel()
          controller.shadowView.visibility = View.INVISIBLE
        }
      }
    }

    activity.appBarHolder.let<AppBarConfig, Unit> { config ->
      val appBar = config.appBar
      appBar.setTitleState(info.titleState)
      val toolbar = appBar.findCachedView(R.id.toolbar) as CenteredToolbar
      val title = info.title
      appBar.setTitle(title)
      val subtitle = info.subtitle
      appBar.setSubtitle(subtitle)
      appBar.setTitleIcon(info.titleIcon)
      val clickListener: (() -> Unit)? = info.onTitleClickListener
      // A null click listener stays null, which clears any previous title click handler.
      appBar.setOnTitleClickListener(clickListener?.let(::ActionClickListener))
      val menuName: String? = info.leftMenuItemName
      val menuClickListener = info.leftMenuItemClickListener
      if (menuName != null) {
        appBar.setLeftMenuItem(menuName, menuClickListener)
      } else {
        ViewUtils.hide(appBar.findCachedView(R.id.leftMenuItem) as TextView)
      }
      val view = appBar.context
      val res = info.homeIndicator
      // With no home indicator resource the drawable is null, which removes the toolbar's
      // navigation icon.
      val drawable = res?.let { resource ->
        AppCompatResources.getDrawable(view, resource.toInt())
      }
      toolbar.navigationIcon = drawable
      toolbar.setOnMenuItemClickListener(ToolbarMenuListener(config, info))
      for (view in ViewUtils.children(appBar)) {
        // Every direct child of the app bar must use AppBarLayout.LayoutParams, or this cast
        // throws.
        val params = view.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = info.scrollFlags
      }

      val additionalContent = info.additionalContent
      val additionalContainer = activity.findViewById<FrameLayout>(R.id.additionalAppContent)
      // Cleared on every call, so content from the previous screen never lingers, even when the
      // new info has none.
      additionalContainer.removeAllViews()
      if (additionalContent != null) {
        val customViewBinder = additionalContent.bind
        val container = activity.findViewById<FrameLayout>(R.id.additionalAppContent)
        // Inflated with attachToRoot false so the layout params come from the container, then
        // added explicitly and bound only after it is attached.
        val inflated: View = LayoutInflater.from(container.context)
            .inflate(additionalContent.layoutRes, container, false)
        activity.findViewById<FrameLayout>(R.id.additionalAppContent).addView(inflated)
        customViewBinder.invoke(inflated)
      }

      val tabItemId = info.tabItemId
      if (tabItemId != null) {
        activity.dividerAnimator.apply {
          ViewUtils.show(divider)
          isDefaultPeekHeight = checkIsPeekDefault()
          checkScale(curtain)
        }
        val navigation = activity.findViewById<BottomNavigationView>(R.id.flowNavigation)
        // Posted so the selection sync runs later on the view's message queue, after this binding
        // finishes.
        navigation.post(NavigationSelectionRestorer(navigation, activity, tabItemId))
      } else {
        activity.dividerAnimator.apply {
          animator.pause()
          ViewUtils.hide(divider)
          isDefaultPeekHeight = false
          // Without a tab, the divider scale snaps to 0 when the curtain is collapsed and to 1
          // otherwise, with no animation.
          divider.scaleX = if (curtain.isCollapsed) 0f else 1f
        }
        activity.findViewById<BottomNavigationView>(R.id.flowNavigation).post(NavigationHider(activity))
      }
    }
  }
}
