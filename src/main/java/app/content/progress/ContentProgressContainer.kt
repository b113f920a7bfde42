/*
 * Switches a ConstraintLayout between a content view and an inflated placeholder that has an icon,
 * title, message and up to two action buttons. The constructor inflates the placeholder once, and
 * obtainState then posts each update to the content view's message queue, so updates run in the
 * order they were requested. Each update sets the background, shows one side and hides the other.
 * It then reports true to isEmptyListener when the placeholder is shown and false when the content
 * is shown.
 */
package app.content.progress

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.extensions.LayoutContainer
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.backgroundColor
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.show

class ContentProgressContainer(
    override val containerView: ConstraintLayout,
    private val contentView: View,
    @LayoutRes private val emptyLayoutRes: Int = R.layout.inc_content_progress_state,
    private val isEmptyListener: (Boolean) -> Unit = NoOpBooleanListener,
    private val provideBackground: () -> Int? = NoOpSupplier
) : LayoutContainer {

    /**
     * Inflating with attachToRoot true adds the placeholder views as children of containerView, so
     * the later findViewById calls can find them by id.
     */
    init {
        LayoutInflater.from(containerView.context)
            .inflate(emptyLayoutRes, containerView, true)
    }

    fun obtainState(state: ContentProgressState) {
        when (state) {
            // Hide the content and show the placeholder with its optional actions
            is EmptyStateModel -> contentView.post {
                contentView.hide()
                containerView.setBackgroundColor(containerView.context.backgroundColor())

                containerView.findViewById<ImageView>(R.id.icon)
                    .setImageResource(state.iconRes)
                containerView.findViewById<ImageView>(R.id.icon).show()

                // Only null hides the message or title, so an empty string still leaves its view
                // visible.
                containerView.findViewById<TextView>(R.id.message)
                    .setVisible(state.message != null)
                containerView.findViewById<TextView>(R.id.message).text = state.message

                containerView.findViewById<TextView>(R.id.title)
                    .setVisible(state.title != null)
                containerView.findViewById<TextView>(R.id.title).text = state.title

                // The action buttons are looked up with a nullable result, which lets a custom
                // emptyLayoutRes leave them out. A null action hides its button.
                state.primaryAction?.let {
                    val action = containerView.findViewById<Button>(R.id.primaryAction)
                    if (action != null) {
                        action.show()
                        // The primary icon is set as a start (relative) drawable, so it moves to
                        // the right side in right-to-left layouts.
                        action.setCompoundDrawablesRelativeWithIntrinsicBounds(it.iconRes, 0, 0, 0)
                        action.text = it.text
                        // Setting the listener replaces any earlier one, so showing the empty
                        // state again does not stack callbacks.
                        action.setOnClickListener { _ -> it.callback() }
                    } else {
                        containerView.findViewById<Button>(R.id.primaryAction)?.hide()
                    }
                } ?: containerView.findViewById<Button>(R.id.primaryAction)?.hide()

                state.secondaryAction?.let {
                    val action = containerView.findViewById<Button>(R.id.secondaryAction)
                    if (action != null) {
                        action.show()
                        // The secondary icon is set as a left drawable, so it stays on the left
                        // side in every layout direction.
                        action.setCompoundDrawablesWithIntrinsicBounds(it.iconRes, 0, 0, 0)
                        action.text = it.text
                        action.setOnClickListener { _ -> it.callback() }
                    } else {
                        containerView.findViewById<Button>(R.id.secondaryAction)?.hide()
                    }
                } ?: containerView.findViewById<Button>(R.id.secondaryAction)?.hide()

                // The listener is called only after all placeholder views are updated.
                isEmptyListener(true)
            }

            // Show the content and hide every placeholder view
            ContentState -> contentView.post {
                // With the default NoOpSupplier this always falls back to the theme background
                // color.
                containerView.setBackgroundColor(provideBackground() ?: containerView.context.backgroundColor())

                contentView.show()

                containerView.findViewById<TextView>(R.id.message).hide()
                containerView.findViewById<TextView>(R.id.title).hide()
                containerView.findViewById<ImageView>(R.id.icon).hide()

                // The buttons are hidden with safe calls for the same reason as in the empty
                // branch: the layout may not contain them.
                containerView.findViewById<Button>(R.id.primaryAction)?.hide()
                containerView.findViewById<Button>(R.id.secondaryAction)?.hide()

                isEmptyListener(false)
            }
        }
    }
}
