// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: the view that shows a player.
// The stand-in is a plain frame holding the player and a video surface; it draws no video and no
// controller.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player

class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Only stored; ExoPlayer's view also attaches its surface.
     */
    var player: Player? = null

    val videoSurfaceView: View? = SurfaceView(context).also { addView(it) }

    private var controllerShowTimeoutMs = 5000

    fun setControllerShowTimeoutMs(controllerShowTimeoutMs: Int) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs
    }

    // No controller is drawn
    fun showController() {
    }

    fun hideController() {
    }
}
