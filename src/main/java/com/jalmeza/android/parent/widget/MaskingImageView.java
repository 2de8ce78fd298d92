/*
 * Image view that draws its image normally and then erases everything outside a circle centered in
 * the padded area, leaving a round picture with transparent corners.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 遮罩圆形头像：图片画好后用圆形遮罩只保留圆内部分
 */
public class MaskingImageView extends AppCompatImageView {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path mMaskPath = new Path();

    public MaskingImageView(Context context) {
        this(context, null);
    }

    public MaskingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        // DST_OUT removes already drawn pixels wherever the mask is painted, and the inverse fill
        // type makes the circle path paint everything outside the circle.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mMaskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The offscreen layer confines the erase to the image; without it DST_OUT would also clear
        // what lies behind the view. A zero size returns before any layer is saved.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        super.onDraw(canvas);
        int w = width - getPaddingLeft() - getPaddingRight();
        int h = height - getPaddingTop() - getPaddingBottom();
        mMaskPath.reset();
        // The radius is half the smaller content side: a 100 by 80 view without padding gives a
        // circle at (50, 40) with radius 40.
        mMaskPath.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.restoreToCount(layer);
    }
}
