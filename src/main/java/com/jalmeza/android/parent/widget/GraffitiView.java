/*
 * Records finger strokes on a fixed-size pad, shows them over an optional base image, and can
 * clear them or export them to a PNG file. The stroke in progress lives in mPath, and onDraw
 * paints it live. On finger up the stroke is drawn into mStrokeBitmap through mStrokeCanvas, and
 * the path is reset. drawContent is shared by onDraw and saveBitmapToPNG, so the screen and the
 * file stack the base image and the strokes the same way.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签名板：记录手指划过的笔迹，可以清除，可以保存为png图片
 */
public class GraffitiView extends View {

    private final int mWidth;
    private final int mHeight;
    /**
     * Holds only finished strokes on a transparent background, so clear can wipe it without
     * touching mSrcBitmap.
     */
    private Bitmap mStrokeBitmap;
    private Canvas mStrokeCanvas;
    private Bitmap mSrcBitmap;
    private final Paint mPaint;
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path mPath = new Path();
    /**
     * The previous touch point, used as the control point of the next quadratic segment.
     */
    private float mLastX, mLastY;

    public GraffitiView(Context context, int width, int height) {
        super(context);
        mWidth = width;
        mHeight = height;
        setFocusable(true);
        setFocusableInTouchMode(true);
        mStrokeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mStrokeCanvas = new Canvas(mStrokeBitmap);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width is 4dp in pixels; for example, density 2 gives 8 px.
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and always takes the constructor size, which matches the
        // stroke bitmap, so touch coordinates map one to one onto its pixels.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas);
        // The live path is drawn after the content so the unfinished stroke shows on top.
        canvas.drawPath(mPath, mPaint);
    }

    private void drawContent(Canvas canvas) {
        if (mSrcBitmap != null) {
            // A null source rect takes the whole bitmap, which is scaled to fill the full view
            // size whatever its own aspect ratio.
            canvas.drawBitmap(mSrcBitmap, null, new Rect(0, 0, mWidth, mHeight), mBitmapPaint);
        }
        canvas.drawBitmap(mStrokeBitmap, 0, 0, mBitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the line by using the previous point as the control and the midpoint as
                // the end; for example, last (10,10) and now (20,30) end the curve at (15,20).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                mStrokeCanvas.drawPath(mPath, mPaint);
                // Reset after committing, or onDraw would paint the same stroke a second time from
                // the path.
                mPath.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the unfinished stroke without committing it.
                mPath.reset();
                break;
            default:
                // getAction keeps pointer-index bits, so extra-finger events match no case above
                // and are reported as not handled.
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * 清除所有笔迹
     */
    public void clear() {
        mPath.reset();
        // CLEAR mode zeroes every pixel including alpha; a plain transparent fill in the default
        // mode would leave the strokes as they were.
        mStrokeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    /**
     * 设置签名板的底图，null为无底图
     */
    public void setSrcBitmap(Bitmap bitmap) {
        mSrcBitmap = bitmap;
        invalidate();
    }

    /**
     * 白底加上底图和笔迹，保存为png文件
     */
    public void saveBitmapToPNG(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes in first because PNG keeps alpha, and areas with no strokes would otherwise
        // come out transparent.
        canvas.drawColor(Color.WHITE);
        drawContent(canvas);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the directories cannot be made, the FileOutputStream constructor below throws
            // instead.
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The quality value does not matter for lossless PNG; a false result from compress is
            // turned into an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("compress sign bitmap failed: " + file);
            }
            out.flush();
        } finally {
            // Runs on success and on failure alike, closing the stream and freeing only the
            // temporary export bitmap.
            out.close();
            bitmap.recycle();
        }
    }
}
