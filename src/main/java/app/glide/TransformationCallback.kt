/*
 * Callback contract for receiving a list of Glide bitmap transformations together with a Context.
 */
package app.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

interface TransformationCallback {

    fun applyTransformations(context: Context, transformations: List<Transformation<Bitmap>>)
}
