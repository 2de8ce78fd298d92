/*
 * Draws a 270-degree track with a round-capped progress arc over it, both inside the largest
 * centred square. setProgress clamps its input to 0..100 and animates progress from 0 to that
 * target over one second. Each frame invalidates the view and is passed to an optional outside
 * listener. onDraw turns the current progress into a sweep angle.
 */
package com.jalmeza.android.parent.widget.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 圆弧进度条：底弧270度，进度弧从0长到设置的进度（0-100）
 */
public class ArcProgress extends View {
    private static final float ARC_ANGLE = 270F;
    private static final int MAX = 100;

    private Paint paint;
    private RectF rectF = new RectF();
    private float strokeWidth;
    private int finishedColor = Color.parseColor("#2FCD87");
    private int unfinishedColor = Color.parseColor("#E7EAEB");
    private int progress = 0;
    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 6 dp in pixels. The arc rectangle is inset by half of it so the stroke is
        // not cut off at the view edges.
        strokeWidth = 6 * getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * 设置进度，进度弧从0动画到该值
     */
    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        final int target = Math.max(0, Math.min(progress, MAX));
        // Cancelling the previous run stops two animators from writing progress at once; every
        // call restarts from 0.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ArcProgress.this.progress = (int) animation.getAnimatedValue();
                if (animatorUpdateListener != null) {
                    animatorUpdateListener.onAnimationUpdate(animation);
                }
                invalidate();
            }
        });
        animator.start();
    }

    public void setAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        this.animatorUpdateListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2F;
        float size = Math.min(getWidth(), getHeight());
        // For a 200x100 view with a 12 px stroke: size is 100, left is 56 and top is 6, so the
        // rectangle ends at 144 on the right and 94 at the bottom.
        float left = (getWidth() - size) / 2F + half;
        float top = (getHeight() - size) / 2F + half;
        rectF.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
        // 270 - 135 = 135 degrees, counted clockwise from 3 o'clock, so the 90-degree gap is
        // centred at the bottom.
        float startAngle = 270F - ARC_ANGLE / 2F;
        paint.setColor(unfinishedColor);
        canvas.drawArc(rectF, startAngle, ARC_ANGLE, false, paint);
        if (progress > 0) {
            paint.setColor(finishedColor);
            // For example, progress 50 gives a sweep of 270 * 50 / 100 = 135 degrees.
            canvas.drawArc(rectF, startAngle, ARC_ANGLE * progress / MAX, false, paint);
        }
    }
}
