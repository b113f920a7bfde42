package ru.telvolin.twomem.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Контейнер «потяните вниз, чтобы обновить»: если содержимое прокручено к началу, жест вниз
 * длиннее порога показывает индикатор и вызывает {@link OnRefreshListener}; индикатор скрывает setRefreshing(false).
 */
public class CustomRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    private final float triggerDistance;
    private final ProgressBar progress;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public CustomRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Pull length needed to refresh, 64 dp; at density 3.0 that is 192 px.
        triggerDistance = 64 * density;
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        // Indicator is 40 dp square, 16 dp below the top, centered.
        int size = (int) (40 * density);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) (16 * density);
        addView(progress, params);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progress.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            // Brought to the front so it draws over children added after it.
            progress.bringToFront();
        }
    }

    // Тянуть можно, только когда содержимое уже у самого начала
    private boolean canPull() {
        // No pull while disabled or while already refreshing.
        if (!isEnabled() || refreshing) {
            return false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The indicator is skipped; any other child that can still scroll up blocks the pull.
            if (child != progress && child.canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Clears dragging, so a gesture that became impossible is not kept.
        if (!canPull()) {
            dragging = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement past touch slop starts intercepting; upward moves never
                // do.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // True hands the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // A down event here means no child took it; it is claimed only if a pull is
                // possible.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                // Must end more than triggerDistance below the down point, e.g. over 128 px at
                // density 2.0. canPull is checked again, so an active refresh is not restarted.
                if (ev.getY() - downY > triggerDistance && canPull()) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
