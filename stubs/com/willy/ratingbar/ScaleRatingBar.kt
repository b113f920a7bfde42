// Stand-in for SimpleRatingBar's ScaleRatingBar (com.github.ome450901:SimpleRatingBar), not served by any registry:
// a row of five stars; touching a star gives that many stars and tells the listener.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Слушатель выбранной оценки */
    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float)
    }

    private var listener: OnRatingChangeListener? = null

    private var rating = 0f

    init {
        orientation = HORIZONTAL
        // Always five stars; the library's XML attributes for star count and starting rating are
        // not read here.
        for (star in 1..STARS) {
            addView(ImageView(context).apply {
                setImageResource(android.R.drawable.btn_star_big_off)
                setOnClickListener { select(star.toFloat()) }
            })
        }
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        this.listener = listener
    }

    private fun select(value: Float) {
        rating = value
        for (index in 0 until childCount) {
            (getChildAt(index) as ImageView).setImageResource(
                if (index < value) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
        }
        listener?.onRatingChange(this, rating)
    }

    private companion object {
        const val STARS = 5
    }
}
