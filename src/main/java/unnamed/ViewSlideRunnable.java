/*
 * Mode 0 hides a view; mode 1 shows it and slides it into place.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

public final class ViewSlideRunnable implements Runnable {
    public final int mode;
    public final Object view;

    @Override
    public final void run() {
        switch (this.mode) {
            // 4 is View.INVISIBLE, so the view stays in the layout and keeps its space.
            case 0:
                ((View) this.view).setVisibility(4);
                return;
            case 1:
                ((View) this.view).setVisibility(0);
                // Slides the view up from below its own height
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) ((View) this.view).getHeight(), 0.0f);
                // The animation starts at a y offset equal to the view's height, e.g. 300 px, and
                // moves the view to its place over 200 ms. Fill-after keeps it there when the
                // animation ends.
                translateAnimation.setDuration(200);
                translateAnimation.setFillAfter(true);
                ((View) this.view).startAnimation(translateAnimation);
                return;
            default:
                throw null;
        }
    }

    public ViewSlideRunnable(int i, Object obj) {
        this.mode = i;
        this.view = obj;
    }
}
