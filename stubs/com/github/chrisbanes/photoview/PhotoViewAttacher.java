// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), not served by any registry: fits the image into the view, then pinch-zooms, double-tap-zooms and drags it by matrix.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];

    private float mMinScale = 1f;
    private float mMidScale = 1.75f;
    private float mMaxScale = 3f;

    private OnViewTapListener mViewTapListener;
    private OnViewDragListener mOnViewDragListener;
    private OnScaleChangedListener mScaleChangeListener;

    // pinch and drag gestures (the scale detector is kept in mDetector, as in the library)
    private final ScaleDragDetector mScaleDragDetector;
    // taps and double taps
    private final GestureDetector mGestureDetector;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
        mScaleDragDetector = new ScaleDragDetector();
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
                }
                return mViewTapListener != null;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // minimum -> medium -> maximum -> minimum
                float scale = getScale();
                if (scale < mMidScale) {
                    // Each step jumps straight to the level, whereas the library animates the
                    // zoom.
                    setScale(mMidScale, e.getX(), e.getY());
                } else if (scale < mMaxScale) {
                    setScale(mMaxScale, e.getX(), e.getY());
                } else {
                    setScale(mMinScale, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        mOnViewDragListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        mScaleChangeListener = listener;
    }

    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        if (minimumScale >= mediumScale || mediumScale >= maximumScale) {
            throw new IllegalArgumentException("Scale levels must be minimum < medium < maximum");
        }
        mMinScale = minimumScale;
        mMidScale = mediumScale;
        mMaxScale = maximumScale;
    }

    public float getMinimumScale() {
        return mMinScale;
    }

    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return (float) Math.sqrt(mMatrixValues[Matrix.MSCALE_X] * mMatrixValues[Matrix.MSCALE_X]
                + mMatrixValues[Matrix.MSKEW_Y] * mMatrixValues[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale) {
        setScale(scale, mImageView.getRight() / 2f, mImageView.getBottom() / 2f);
    }

    private void setScale(float scale, float focalX, float focalY) {
        if (scale < mMinScale || scale > mMaxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        mSuppMatrix.setScale(scale, scale, focalX, focalY);
        checkAndDisplayMatrix();
    }

    // The bounds of the shown image in view coordinates
    public RectF getDisplayRect() {
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    // Fits the new image (or the new view size) and drops the zoom
    void update() {
        Drawable drawable = mImageView.getDrawable();
        float viewWidth = viewWidth();
        float viewHeight = viewHeight();
        mBaseMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // This always fits to the centre and ignores the view's scale type, unlike the
            // library, which fits by it.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        mSuppMatrix.reset();
        checkAndDisplayMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mImageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v != null ? v.getParent() : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the view handles the gesture until it reaches an edge
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getScale() < mMinScale) {
                    RectF rect = getDisplayRect();
                    // The return to the minimum is immediate here, whereas the library animates
                    // it.
                    setScale(mMinScale, rect.centerX(), rect.centerY());
                }
                break;
        }
        mScaleDragDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void onDrag(float dx, float dy) {
        if (mScaleDragDetector.isScaling()) {
            return;
        }
        if (mOnViewDragListener != null) {
            mOnViewDragListener.onDrag(dx, dy);
        }
        mSuppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();

        // at the left or right edge the parent (a pager) may take the gesture
        ViewParent parent = mImageView.getParent();
        RectF rect = getDisplayRect(getDrawMatrix());
        boolean atLeftEdge = rect.left >= 0 && dx >= 1f;
        boolean atRightEdge = rect.right <= viewWidth() && dx <= -1f;
        if (parent != null && (atLeftEdge || atRightEdge)) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    private void onScale(float scaleFactor, float focusX, float focusY) {
        if (getScale() < mMaxScale || scaleFactor < 1f) {
            if (mScaleChangeListener != null) {
                mScaleChangeListener.onScaleChange(scaleFactor, focusX, focusY);
            }
            mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            mDisplayRect.setEmpty();
        } else {
            mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(mDisplayRect);
        }
        return mDisplayRect;
    }

    private void checkAndDisplayMatrix() {
        checkMatrixBounds();
        mImageView.setImageMatrix(getDrawMatrix());
    }

    // Centres the image along an axis where it is smaller than the view, else keeps its edges outside the view
    private void checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        float viewWidth = viewWidth();
        float viewHeight = viewHeight();
        float deltaX;
        float deltaY;
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        } else {
            deltaY = 0;
        }
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        } else {
            deltaX = 0;
        }
        mSuppMatrix.postTranslate(deltaX, deltaY);
    }

    private float viewWidth() {
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private float viewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    // Pinch through a ScaleGestureDetector, one-finger drags past the touch slop
    private class ScaleDragDetector {

        private final ScaleGestureDetector mDetector;
        private final float mTouchSlop;
        private float mLastTouchX;
        private float mLastTouchY;
        private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
        private boolean mIsDragging;

        ScaleDragDetector() {
            mTouchSlop = ViewConfiguration.get(mImageView.getContext()).getScaledTouchSlop();
            mDetector = new ScaleGestureDetector(mImageView.getContext(),
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            float scaleFactor = detector.getScaleFactor();
                            if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                                return false;
                            }
                            PhotoViewAttacher.this.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                            return true;
                        }
                    });
        }

        boolean isScaling() {
            return mDetector.isInProgress();
        }

        void onTouchEvent(MotionEvent ev) {
            mDetector.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mActivePointerId = ev.getPointerId(0);
                    mLastTouchX = ev.getX();
                    mLastTouchY = ev.getY();
                    mIsDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    int index = ev.findPointerIndex(mActivePointerId);
                    if (index < 0) {
                        break;
                    }
                    float x = ev.getX(index);
                    float y = ev.getY(index);
                    float dx = x - mLastTouchX;
                    float dy = y - mLastTouchY;
                    if (!mIsDragging) {
                        mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                    }
                    if (mIsDragging) {
                        onDrag(dx, dy);
                        mLastTouchX = x;
                        mLastTouchY = y;
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // the drag goes on with another finger if the active one is lifted
                    int index = ev.getActionIndex();
                    if (ev.getPointerId(index) == mActivePointerId) {
                        int newIndex = index == 0 ? 1 : 0;
                        mActivePointerId = ev.getPointerId(newIndex);
                        mLastTouchX = ev.getX(newIndex);
                        mLastTouchY = ev.getY(newIndex);
                    }
                    break;
                }
                // Lifting the finger ends the drag. There is no fling, which the library adds from
                // the drag's velocity.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                    mIsDragging = false;
                    break;
            }
        }
    }
}
