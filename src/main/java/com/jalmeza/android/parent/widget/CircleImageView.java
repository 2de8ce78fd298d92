/*
 * Image view that scales its drawable to cover the padded area, centres it, and draws only the
 * largest circle that fits. onDraw gets a Bitmap from getBitmap and paints that circle with a
 * BitmapShader. getBitmap uses a BitmapDrawable's bitmap directly and rasterises any other
 * drawable once into a cached bitmap.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片：图片居中裁剪后只画在圆内
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    private Drawable mCachedDrawable;
    private Bitmap mBitmap;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        Bitmap bitmap = getBitmap(w, h);
        if (bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        // Taking the larger ratio makes the image cover the area. Example: a 100×100 area and a
        // 200×100 bitmap give scale 1 and an x shift of -50, so the middle 100 px fill a circle of
        // radius 50.
        float scale = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(getPaddingLeft() + (w - bitmap.getWidth() * scale) / 2f,
                getPaddingTop() + (h - bitmap.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, mBitmapPaint);
    }

    private Bitmap getBitmap(int w, int h) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            mCachedDrawable = null;
            mBitmap = null;
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // The cache is keyed on drawable identity, so setting a different drawable rasterises it
        // again.
        if (drawable != mCachedDrawable || mBitmap == null) {
            // Drawables with no intrinsic size, such as a ColorDrawable, are rasterised at the
            // view's content size. If that size is also 0, nothing is drawn.
            int bw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : w;
            int bh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : h;
            if (bw <= 0 || bh <= 0) {
                return null;
            }
            mBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBitmap);
            drawable.setBounds(0, 0, bw, bh);
            drawable.draw(canvas);
            mCachedDrawable = drawable;
        }
        return mBitmap;
    }
}
