/*
 * Passes every touch event a RecyclerView sees to a GestureDetector but returns false, so
 * scrolling and child clicks keep working.
 */
package app.di.data

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class GestureTouchListener(private val detector: GestureDetector) : RecyclerView.SimpleOnItemTouchListener() {
  override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
    detector.onTouchEvent(e)
    return false
  }
}
