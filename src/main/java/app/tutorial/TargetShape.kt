/*
 * Describes a highlighted region as a drawable path with rectangular bounds, recomputed through
 * updatePath.
 */
package app.tutorial

import android.graphics.Path
import android.graphics.RectF

interface TargetShape {
    fun updatePath(): Boolean
    fun getPath(): Path
    fun getBounds(): RectF
}
