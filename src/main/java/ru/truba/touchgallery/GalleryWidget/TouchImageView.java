/*
 * An image view that keeps its own Matrix. resetMatrix fits the image centered, zoomBy scales
 * around a focus point between 1x and 3x of that fit, and drags pan a zoomed image. After each
 * change, fixTranslation centers the image on any axis where it is smaller than the view and keeps
 * it flush with the edges where it is larger. canScrollHorizontally reports whether panning is
 * still possible, so an enclosing ViewPager turns the page only at the image edge.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片：双指缩放、双击放大/还原、放大后拖动，单击触发点击事件
 */
public class TouchImageView extends AppCompatImageView {

    static final float MAX_SCALE = 3f;
    static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * All zooming and panning are applied to this matrix and then pushed to the view with
     * setImageMatrix.
     */
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    /**
     * This is the fit-to-view scale, and zoom levels are measured against it.
     */
    private float mBaseScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is the change since the previous event, so a pinch compounds
                // through zoomBy.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the detector follow the gesture, so taps and scrolls are
                // reported.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // An unzoomed image does not pan, which leaves the drag to the pager.
                if (isZoomed()) {
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    fixTranslation();
                    setImageMatrix(mMatrix);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap switches between the fit and 2x around the tapped point.
                if (isZoomed()) {
                    resetMatrix();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The click waits until the double-tap window has passed, so a double tap does not
                // also click.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Images can arrive after the view is shown, so each new drawable is fitted again from
        // scratch.
        resetMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * 图片居中完整显示（未缩放状态）
     */
    public void resetMatrix() {
        if (mMatrix == null) {
            return; // 父类构造时还没有初始化
        }
        Drawable d = getDrawable();
        mMatrix.reset();
        mBaseScale = 1f;
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            // The fit scale is the smaller ratio: a 2000x1000 image in a 1000x1000 view gets 0.5
            // and moves down (1000-500)/2 = 250 to be centered.
            mBaseScale = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
            mMatrix.setScale(mBaseScale, mBaseScale);
            mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * mBaseScale) / 2f,
                    (getHeight() - d.getIntrinsicHeight() * mBaseScale) / 2f);
        }
        setImageMatrix(mMatrix);
    }

    /**
     * 当前相对未缩放状态的倍数
     */
    public float getCurrentZoom() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // MSCALE_X holds the absolute scale, so dividing by the fit gives 1 at rest and 2 after a
        // double tap.
        return values[Matrix.MSCALE_X] / mBaseScale;
    }

    public boolean isZoomed() {
        // The small margin absorbs float error after zooming back to 1.
        return getCurrentZoom() > 1.01f;
    }

    void zoomBy(float factor, float focusX, float focusY) {
        float zoom = getCurrentZoom();
        // The result is clamped to 1..3: zoom 2.5 with factor 1.5 asks for 3.75 but gets 3, so the
        // matrix scales by 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, zoom * factor));
        float f = target / zoom;
        mMatrix.postScale(f, f, focusX, focusY);
        fixTranslation();
        setImageMatrix(mMatrix);
    }

    private boolean getDisplayRect(RectF rect) {
        Drawable d = getDrawable();
        if (d == null) {
            return false;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's bounds through the matrix to give its rectangle on screen.
        mMatrix.mapRect(rect);
        return true;
    }

    private void fixTranslation() {
        if (!getDisplayRect(mRect)) {
            return;
        }
        mMatrix.postTranslate(fixAxis(mRect.left, mRect.right, getWidth()), fixAxis(mRect.top, mRect.bottom, getHeight()));
    }

    private static float fixAxis(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            // An image no larger than the view is centered: an 800px image starting at 300 in a
            // 1080px view moves by 140-300 = -160.
            return (viewSize - size) / 2f - start;
        }
        // A larger image is pulled back so no gap shows: one starting at 100 moves by -100, and
        // one ending at 1000 in a 1080px view moves right by 80.
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    /**
     * 放大后图片在该方向还有内容没显示时可以横向滚动，ViewPager据此决定是否翻页
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!getDisplayRect(mRect)) {
            return false;
        }
        if (direction < 0) {
            // Half a pixel of tolerance keeps float error from blocking a page change when the
            // image sits at an edge.
            return mRect.left < -0.5f;
        }
        return mRect.right > getWidth() + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // During a pinch the gesture detector is skipped, so the moving fingers are not also read
        // as a pan or a tap.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Always consuming keeps the rest of the event stream coming to this view.
        return true;
    }
}
