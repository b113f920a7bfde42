/*
 * Abstract Strategy whose subclasses resolve the image source to a Uri by using a Context.
 */
package app.glide

import android.content.Context
import android.net.Uri

abstract class UriStrategy : Strategy {
    abstract fun getUri(context: Context): Uri
}
