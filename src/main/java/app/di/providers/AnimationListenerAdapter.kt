/*
 * Lets animation listeners override only onAnimationEnd; the start and repeat callbacks do
 * nothing.
 */
package app.di.providers

import android.view.animation.Animation

abstract class AnimationListenerAdapter:Animation.AnimationListener
{
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
